/*
 * Dagger factory that resolves the user identities repository on each get call and wraps it in a
 * new UserIdentitiesRepositoryHolder, the holder UserIdentityUpdater uses to find and save
 * identities. The constructor only stores the provider.
 */
package app.sync4;

import app.data.UserIdentitiesRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IdentityWrapperFactory implements Factory {

    public final Provider<UserIdentitiesRepository> userIdentitiesRepositoryProvider;

    public IdentityWrapperFactory(Provider<UserIdentitiesRepository> userIdentitiesRepositoryProvider) {
        this.userIdentitiesRepositoryProvider = userIdentitiesRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserIdentitiesRepositoryHolder(this.userIdentitiesRepositoryProvider.get());
    }
}
