/*
 * Builds an ItemUseCases for dependency injection from ten providers: user preferences plus nine
 * repositories for access lists, folders, items, accounts, 2FA, credit cards, notes, ID cards and
 * identities. get() pulls one value from each provider and passes them to the ItemUseCases
 * constructor in a fixed order, creating a new instance per call. The fields are declared in a
 * different order from the constructor parameters, so the constructor, not the field list, defines
 * the wiring.
 */
package app.sync4;

import app.preferences.UserPreferences;

import repositories.AccessListRepository;
import repositories.CreditCardsRepository;
import repositories.FolderRepository;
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
public final class ItemUseCasesFactory implements Factory<ItemUseCases> {
    /**
     * Declared first but filled from the constructor's second parameter.
     */
    public final Provider<AccessListRepository> accessListRepositoryProvider;
    public final Provider<FolderRepository> folderRepositoryProvider;
    public final Provider<UserItemRepository> userItemRepositoryProvider;
    public final Provider<UserAccountRepository> userAccountRepositoryProvider;
    public final Provider<UserTwofaRepository> userTwofaRepositoryProvider;
    public final Provider<CreditCardsRepository> creditCardsRepositoryProvider;
    public final Provider<UserNoteRepository> userNoteRepositoryProvider;
    public final Provider<UserIdCardRepository> userIdCardRepositoryProvider;
    public final Provider<UserIdentitiesRepository> userIdentitiesRepositoryProvider;
    public final Provider<UserPreferences> preferencesManagerProvider;

    @Override // javax.inject.Provider
    public final ItemUseCases get() {
        // Preferences are fetched first and then each repository in the order ItemUseCases takes
        // them; if any provider throws, the build stops before the object is made.
        UserPreferences preferencesManager = this.preferencesManagerProvider.get();
        AccessListRepository accessListRepository = this.accessListRepositoryProvider.get();
        FolderRepository folderRepository = this.folderRepositoryProvider.get();
        UserItemRepository userItemRepository = this.userItemRepositoryProvider.get();
        UserAccountRepository userAccountRepository = this.userAccountRepositoryProvider.get();
        UserTwofaRepository userTwofaRepository = this.userTwofaRepositoryProvider.get();
        CreditCardsRepository creditCardsRepository = this.creditCardsRepositoryProvider.get();
        UserNoteRepository userNoteRepository = this.userNoteRepositoryProvider.get();
        UserIdCardRepository userIdCardRepository = this.userIdCardRepositoryProvider.get();
        UserIdentitiesRepository userIdentitiesRepository = this.userIdentitiesRepositoryProvider.get();
        return new ItemUseCases(preferencesManager, accessListRepository, folderRepository, userItemRepository, userAccountRepository, userTwofaRepository, creditCardsRepository, userNoteRepository, userIdCardRepository, userIdentitiesRepository);
    }

    /**
     * Parameters are positional: provider is the preferences source and provider2 to provider10
     * follow the same sequence get() passes on, so a new dependency has to be added here, as a
     * field, in get() and in ItemUseCases together.
     */
    public ItemUseCasesFactory(Provider<UserPreferences> provider, Provider<AccessListRepository> provider2, Provider<FolderRepository> provider3, Provider<UserItemRepository> provider4, Provider<UserAccountRepository> provider5, Provider<UserTwofaRepository> provider6, Provider<CreditCardsRepository> provider7, Provider<UserNoteRepository> provider8, Provider<UserIdCardRepository> provider9, Provider<UserIdentitiesRepository> provider10) {
        this.preferencesManagerProvider = provider;
        this.accessListRepositoryProvider = provider2;
        this.folderRepositoryProvider = provider3;
        this.userItemRepositoryProvider = provider4;
        this.userAccountRepositoryProvider = provider5;
        this.userTwofaRepositoryProvider = provider6;
        this.creditCardsRepositoryProvider = provider7;
        this.userNoteRepositoryProvider = provider8;
        this.userIdCardRepositoryProvider = provider9;
        this.userIdentitiesRepositoryProvider = provider10;
    }
}
