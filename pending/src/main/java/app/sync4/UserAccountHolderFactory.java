/*
 * Dagger factory that resolves the user account repository on each get call and wraps it in a new
 * UserAccountRepositoryHolder, the holder UserAccountLoader looks accounts up through. Building
 * the factory resolves nothing.
 */
package app.sync4;

import app.data.UserAccountRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserAccountHolderFactory implements Factory {

    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public UserAccountHolderFactory(Provider<UserAccountRepository> userAccountRepositoryProvider) {
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new UserAccountRepositoryHolder(this.userAccountRepositoryProvider.get());
    }
}
