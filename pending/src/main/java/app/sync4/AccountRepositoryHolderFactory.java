/*
 * Builds an AccountRepositoryHolder for dependency injection by taking a UserAccountRepository
 * from the stored provider and passing it to the holder's constructor.
 */
package app.sync4;

import repositories.UserAccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountRepositoryHolderFactory implements Factory<AccountRepositoryHolder> {
    public final Provider<UserAccountRepository> accountRepositoryProvider;

    public AccountRepositoryHolderFactory(Provider<UserAccountRepository> provider) {
        this.accountRepositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public final AccountRepositoryHolder get() {
        // Each get() asks the provider again and returns a new holder, so any sharing of the
        // repository comes from the provider's own scoping.
        UserAccountRepository accountRepository = this.accountRepositoryProvider.get();
        return new AccountRepositoryHolder(accountRepository);
    }
}
