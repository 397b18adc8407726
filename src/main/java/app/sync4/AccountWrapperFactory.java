/*
 * Dagger factory that builds an AccountRepositoryWrapper, taking the user account repository from
 * the injected provider only when get is called, not at construction.
 */
package app.sync4;

import app.repository.UserAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AccountWrapperFactory implements Factory<AccountRepositoryWrapper> {
    public final Provider<UserAccountRepository> userAccountRepositoryProvider;

    public AccountWrapperFactory(Provider<UserAccountRepository> userAccountRepositoryProvider) {
        this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    }

    @Override
    public AccountRepositoryWrapper get() {
        // Each call makes a new wrapper; whether the repository inside is shared depends on how
        // its provider is bound.
        return new AccountRepositoryWrapper(userAccountRepositoryProvider.get());
    }
}
