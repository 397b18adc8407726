/*
 * Dagger factory that, on each get call, resolves the user account repository from its provider
 * and wraps it in a new AccountRepositoryProvider. The constructor only stores the provider, so
 * building the factory resolves nothing.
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
public final class AccountProviderFactory implements Factory {

    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public AccountProviderFactory(Provider<UserAccountRepository> userAccountRepositoryProvider) {
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    @Override
    public final Object get() {
        return new AccountRepositoryProvider(this.userAccountRepositoryProvider.get());
    }
}
