/*
 * Builds an AccountTwofaRepositories for dependency injection from two providers, one for the 2FA
 * repository and one for the account repository, and passes both to its constructor in that order.
 */
package app.sync4;

import repositories.UserAccountRepository;
import repositories.UserTwofaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountTwofaRepositoriesFactory implements Factory<AccountTwofaRepositories> {
    public final Provider<UserTwofaRepository> twofaRepositoryProvider;
    public final Provider<UserAccountRepository> accountRepositoryProvider;

    /**
     * The first argument feeds the 2FA provider and the second the account provider; the generic
     * types differ, so a swapped call site fails to compile.
     */
    public AccountTwofaRepositoriesFactory(Provider<UserTwofaRepository> provider, Provider<UserAccountRepository> provider2) {
        this.twofaRepositoryProvider = provider;
        this.accountRepositoryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public final AccountTwofaRepositories get() {
        UserTwofaRepository twofaRepository = this.twofaRepositoryProvider.get();
        UserAccountRepository accountRepository = this.accountRepositoryProvider.get();
        return new AccountTwofaRepositories(twofaRepository, accountRepository);
    }
}
