/*
 * Dagger factory that resolves the user ID card repository on each get call and returns a new
 * UserIdCardRepositoryHolder around it, the holder type UserIdCardUpdater finds and saves cards
 * through.
 */
package app.sync4;

import app.data.UserIdCardRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class IdentityFactory implements Factory {

    public final Provider<UserIdCardRepository> userIdCardRepositoryProvider;

    public IdentityFactory(Provider<UserIdCardRepository> userIdCardRepositoryProvider) {
        this.userIdCardRepositoryProvider = userIdCardRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserIdCardRepositoryHolder(this.userIdCardRepositoryProvider.get());
    }
}
