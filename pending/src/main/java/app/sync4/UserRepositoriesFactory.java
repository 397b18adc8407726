/*
 * Builds a UserRepositories for dependency injection from seven repository providers: items,
 * accounts, 2FA, credit cards, notes, ID cards and identities. The constructor stores each
 * provider, and get() pulls one repository from every provider and passes them to a new
 * UserRepositories in the same order. These are the same seven repository types
 * ItemUseCasesFactory uses, without its preferences, access list and folder providers.
 */
package app.sync4;

import repositories.CreditCardsRepository;
import repositories.UserAccountRepository;
import repositories.UserIdCardRepository;
import repositories.UserIdentitiesRepository;
import repositories.UserItemRepository;
import repositories.UserNoteRepository;
import repositories.UserTwofaRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserRepositoriesFactory implements Factory<UserRepositories> {
    public final Provider<UserItemRepository> userItemRepositoryProvider;
    public final Provider<UserAccountRepository> userAccountRepositoryProvider;
    public final Provider<UserTwofaRepository> userTwofaRepositoryProvider;
    public final Provider<CreditCardsRepository> userCreditCardsRepositoryProvider;
    public final Provider<UserNoteRepository> userNoteRepositoryProvider;
    public final Provider<UserIdCardRepository> userIdCardRepositoryProvider;
    public final Provider<UserIdentitiesRepository> userIdentitiesRepositoryProvider;

    /**
     * Parameters map positionally onto the fields, provider to items and provider7 to identities;
     * the field userCreditCardsRepositoryProvider receives provider4.
     */
    public UserRepositoriesFactory(Provider<UserItemRepository> provider, Provider<UserAccountRepository> provider2, Provider<UserTwofaRepository> provider3, Provider<CreditCardsRepository> provider4, Provider<UserNoteRepository> provider5, Provider<UserIdCardRepository> provider6, Provider<UserIdentitiesRepository> provider7) {
        this.userItemRepositoryProvider = provider;
        this.userAccountRepositoryProvider = provider2;
        this.userTwofaRepositoryProvider = provider3;
        this.userCreditCardsRepositoryProvider = provider4;
        this.userNoteRepositoryProvider = provider5;
        this.userIdCardRepositoryProvider = provider6;
        this.userIdentitiesRepositoryProvider = provider7;
    }

    @Override // javax.inject.Provider
    public final UserRepositories get() {
        // Repositories are requested in constructor order, and a provider that throws ends the
        // build with no partial result returned.
        UserItemRepository userItemRepository = this.userItemRepositoryProvider.get();
        UserAccountRepository userAccountRepository = this.userAccountRepositoryProvider.get();
        UserTwofaRepository userTwofaRepository = this.userTwofaRepositoryProvider.get();
        CreditCardsRepository creditCardsRepository = this.userCreditCardsRepositoryProvider.get();
        UserNoteRepository userNoteRepository = this.userNoteRepositoryProvider.get();
        UserIdCardRepository userIdCardRepository = this.userIdCardRepositoryProvider.get();
        UserIdentitiesRepository userIdentitiesRepository = this.userIdentitiesRepositoryProvider.get();
        // A new UserRepositories is returned on every call; this factory keeps no instance of its
        // own.
        return new UserRepositories(userItemRepository, userAccountRepository, userTwofaRepository, creditCardsRepository, userNoteRepository, userIdCardRepository, userIdentitiesRepository);
    }
}
