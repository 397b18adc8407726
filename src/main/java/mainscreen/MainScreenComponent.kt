package mainscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.CompanyStore
import app.backup.ItemRepository2
import app.backup.UserNoteRepository
import app.backup.ObjectCopier
import app.main.actions.MainViewModel
import app.repository.CreditCardRepositoryImpl
import app.repository.LogItemRepositoryImpl
import app.repository.NoteRepository
import app.repository.UserAccountRepository
import app.repository.UserIdentityRepository
import app.restore.RestoreMigrationChecker
import app.restore2.RestoreDependencies
import app.sync4.RepositoryBundle
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import help.screen.HelpOptionsFragment
import help.screen.HelpViewModel
import javax.inject.Provider
import ui.ActionsFragment
import ui.PreferencesViewModel

/**
 * The main screen's fragments' subcomponent (`appComponent.plus(XModule()).inject(fragment)`): view
 * model factories over the app graph's bindings.
 */
class MainScreenComponent(private val appComponent: AppComponent) {

    private fun factory(vararg creators: Pair<Class<out ViewModel>, () -> ViewModel>) =
        MultiProviderViewModelFactory(creators.associate { (type, create) -> (type as Class<out ViewModel?>) to Provider<ViewModel> { create() } })

    /** The main screen's view models (MainActivity's viewModelFactoryProvider). */
    fun mainViewModelFactory(): ViewModelProvider.Factory = factory(MainViewModel::class.java to {
        val config = appComponent.realmConfiguration()
        val preferences = appComponent.apiClient()
        val socket = appComponent.tokenStore()
        MainViewModel(
            (appComponent as app.di2.AppComponentImpl).syncComponent.syncDependencies,
            RepositoryBundle(
                UserAccountRepository(app.backup.UserAccountRepository(config)),
                CreditCardRepositoryImpl(CompanyStore(config)),
                NoteRepository(UserNoteRepository(config)),
                UserIdentityRepository(ItemRepository2(config)),
                LogItemRepositoryImpl(ObjectCopier(config)),
            ),
            RestoreDependencies(preferences, RestoreMigrationChecker(preferences), socket),
            ConnectionRepository(socket, (appComponent as app.di2.AppComponentImpl).syncComponent.vaultExporter,
                (appComponent as app.di2.AppComponentImpl).syncComponent.peripheralRepository),
            preferences,
            appComponent.realmRepository(),
            socket,
            appComponent.eventBus(),
            app.sync4.RealmConfigPreferencesHolder(config, preferences),
            app.restore.RestoreComponent.restoreService(appComponent, app.restore.RestoreComponent.restoredItemsImporter(appComponent)),
        )
    }, app.ui.folders.FolderListViewModel::class.java to {
        // The item detail screens' folder state (app.ui.folders.ItemDetailFragment).
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val profiles = app.repository.ProfileRepository(app.backup.UserRepository(config))
        val folders = app.repository.FolderRepositoryImpl(profiles, app.backup.FolderRepository(config), app.sync.GetSecurityScoreUseCase(), appComponent.apiClient())
        app.ui.folders.FolderListViewModel(
            appComponent.eventBus(), sync.casbinManager, app.sync4.FolderRepositoryHolder(folders),
            app.sync4.ProfileLoader(profiles), app.sync4.ItemUseCases(
                appComponent.apiClient(), sync.accessListRepository, folders, app.repository.UserItemRepository(app.backup.FolderRepository2(config)),
                UserAccountRepository(app.backup.UserAccountRepository(config)), sync.twofaRepository, CreditCardRepositoryImpl(CompanyStore(config)),
                NoteRepository(UserNoteRepository(config)), sync.idCardRepository, UserIdentityRepository(ItemRepository2(config)),
            ),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
        )
    }, idcard.UserIdCardDetailsViewModel::class.java to {
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        idcard.UserIdCardDetailsViewModel(
            app.sync4.IdCardRepositoryHolder(sync.idCardRepository),
            app.sync4.UserItemRepositoryHolder(app.repository.UserItemRepository(app.backup.FolderRepository2(config))),
            sync.casbinManager, sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
        )
    }, useridentity.UserIdentityDetailsViewModel::class.java to {
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        useridentity.UserIdentityDetailsViewModel(
            app.sync4.IdentitiesRepositoryBinder(UserIdentityRepository(ItemRepository2(config))),
            sync.casbinManager,
            app.sync4.UserItemRepositoryHolder(app.repository.UserItemRepository(app.backup.FolderRepository2(config))),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
        )
    }, app.creditcard2.CreditCardDetailViewModel::class.java to {
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        app.creditcard2.CreditCardDetailViewModel(
            app.sync4.UserCreditCardsProvider(CreditCardRepositoryImpl(CompanyStore(config))),
            app.sync4.UserItemRepositoryHolder(app.repository.UserItemRepository(app.backup.FolderRepository2(config))),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter, sync.casbinManager,
        )
    }, app.twofa.TwofaDetailsViewModel::class.java to {
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val logins = UserAccountRepository(app.backup.UserAccountRepository(config))
        app.twofa.TwofaDetailsViewModel(
            app.sync4.TwofaRepositoryHolder(sync.twofaRepository), app.sync4.UserAccountRepositoryHolder(logins),
            app.sync4.AccountTwofaRepositories(sync.twofaRepository, logins), sync.passwordSecurityReporter,
            sync.peerSyncCoordinator, sync.vaultExporter,
            app.sync4.UserItemRepositoryHolder(app.repository.UserItemRepository(app.backup.FolderRepository2(config))),
            sync.casbinManager,
        )
    }, app.identity.UserIdentityViewModel::class.java to {
        // The edit screens: identity edit.
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val identities = UserIdentityRepository(ItemRepository2(config))
        app.identity.UserIdentityViewModel(
            app.sync4.IdentitiesRepositoryBinder(identities), app.sync4.UserIdentitiesRepositoryHolder(identities),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
        )
    }, app.ui.UserIdCardViewModel::class.java to {
        // ID-card edit.
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        app.ui.UserIdCardViewModel(
            app.sync4.IdCardRepositoryHolder(sync.idCardRepository), app.sync4.UserIdCardRepositoryHolder(sync.idCardRepository),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
        )
    }, app.creditcard.edit.CreditCardDetailViewModel::class.java to {
        // Card edit.
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val cards = CreditCardRepositoryImpl(CompanyStore(appComponent.realmConfiguration()))
        app.creditcard.edit.CreditCardDetailViewModel(
            app.sync4.UserCreditCardsProvider(cards), app.sync4.UserCreditCardsHolder(cards),
            sync.peerSyncCoordinator, sync.passwordSecurityReporter, sync.vaultExporter,
        )
    }, app.history.PasswordSyncViewModel::class.java to {
        // Password history.
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val logins = UserAccountRepository(app.backup.UserAccountRepository(appComponent.realmConfiguration()))
        app.history.PasswordSyncViewModel(
            app.sync4.UserAccountUpdater(logins), app.sync4.UserAccountRepositoryHolder(logins),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
            sync.peripheralLoader,
        )
    }, app.account.UserAccountViewModel::class.java to {
        // Login edit.
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val logins = UserAccountRepository(app.backup.UserAccountRepository(appComponent.realmConfiguration()))
        app.account.UserAccountViewModel(
            app.sync4.UserAccountUpdater(logins), app.sync4.UserAccountRepositoryHolder(logins),
            sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
        )
    })

    /** The account-link sheet: the folder's logins. */
    fun inject(fragment: app.avatar.LinkAccountFragment) {
        val config = appComponent.realmConfiguration()
        fragment.imageLoader = appComponent.settings()
        fragment.viewModelFactory = factory(app.avatar.LinkAccountViewModel::class.java to { app.avatar.LinkAccountViewModel(app.sync4.AccountRepositoryProvider(config)) })
    }

    /** The identity detail: the item screens' view models (mainViewModelFactory). */
    fun inject(fragment: useridentity.UserIdentityDetailsFragment) {
        fragment.viewModelFactory = mainViewModelFactory()
    }

    fun inject(fragment: app.folders2.CategoriesFragment) {
        val config = appComponent.realmConfiguration()
        val repository = app.folders2.CategoriesRepository(config, appComponent.apiClient(), app.sync.tasks.DatabaseModel(appComponent.context(), config))
        fragment.viewModelFactory = factory(app.folders2.CategoriesViewModel::class.java to { app.folders2.CategoriesViewModel(repository, appComponent.eventBus()) })
    }

    fun inject(fragment: ActionsFragment) {
        fragment.viewModelFactory = factory(PreferencesViewModel::class.java to { PreferencesViewModel(appComponent.apiClient()) })
    }

    fun inject(fragment: HelpOptionsFragment) {
        fragment.viewModelFactory = factory(HelpViewModel::class.java to { HelpViewModel() })
    }

    fun inject(fragment: app.sync.jwt.SearchFragment) {
        val config = appComponent.realmConfiguration()
        val itemStore = app.images.ItemStore(config, app.repository.UserItemRepository(app.backup.FolderRepository2(config)))
        fragment.viewModelFactory = factory(app.sync.jwt.SearchViewModel::class.java to { app.sync.jwt.SearchViewModel(app.sync.jwt.SearchModel(itemStore)) })
        fragment.imageLoader = appComponent.settings()
    }

    fun inject(fragment: recent.RecentFragment) {
        val config = appComponent.realmConfiguration()
        val itemStore = app.images.ItemStore(config, app.repository.UserItemRepository(app.backup.FolderRepository2(config)))
        fragment.viewModelFactory = factory(recent.RecentViewModel::class.java to { recent.RecentViewModel(recent.RecentRepository(config, itemStore), appComponent.eventBus()) })
        fragment.imageLoader = appComponent.settings()
        fragment.eventBus = appComponent.eventBus()
    }

    fun inject(fragment: app.notification.NotificationsFragment) {
        val config = appComponent.realmConfiguration()
        val logItems = LogItemRepositoryImpl(ObjectCopier(config))
        val repositories = RepositoryBundle(
            UserAccountRepository(app.backup.UserAccountRepository(config)),
            CreditCardRepositoryImpl(CompanyStore(config)),
            NoteRepository(UserNoteRepository(config)),
            UserIdentityRepository(ItemRepository2(config)),
            logItems,
        )
        fragment.viewModelFactory = factory(app.notification.NotificationViewModel::class.java to {
            app.notification.NotificationViewModel(
                app.sync4.NotificationLogHandler(repositories, appComponent.apiClient()),
                app.sync4.LogItemRepositoryHolder(logItems),
                app.sync4.SocketHolder(appComponent.tokenStore()),
                app.sync4.LogItemHolder(logItems),
            )
        })
    }

    fun inject(sheet: app.items.ItemDetailsBottomSheet) {
        val config = appComponent.realmConfiguration()
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        val logItems = LogItemRepositoryImpl(ObjectCopier(config))
        val repositories = RepositoryBundle(
            UserAccountRepository(app.backup.UserAccountRepository(config)),
            CreditCardRepositoryImpl(CompanyStore(config)),
            NoteRepository(UserNoteRepository(config)),
            UserIdentityRepository(ItemRepository2(config)),
            logItems,
        )
        val peripherals = app.repository.PeripheralRepositoryImpl(app.backup.PeripheralRepository(config))
        val deleteRepositories = app.sync4.RepositoryBundle2(
            app.repository.UserItemRepository(app.backup.FolderRepository2(config)),
            repositories.accountRepository, sync.twofaRepository, repositories.credRepository, repositories.noteRepository,
            sync.idCardRepository, repositories.identitiesRepository,
        )
        sheet.viewModelFactory = factory(app.items.ItemsViewModel::class.java to {
            app.items.ItemsViewModel(
                app.sync4.NotificationLogHandler(repositories, appComponent.apiClient()),
                app.sync4.SocketHolder(appComponent.tokenStore()),
                app.sync4.LogItemHolder(logItems),
                app.sync4.SyncRepositories(appComponent.tokenStore(), repositories.accountRepository, repositories.identitiesRepository, peripherals),
                appComponent.apiClient(),
                deleteRepositories,
                deleteRepositories,
                app.sync4.ItemMetaDataRepositoryHolder(),
                appComponent.eventBus(),
                sync.peerSyncCoordinator,
                sync.vaultExporter,
                sync.passwordSecurityReporter,
            )
        })
        sheet.imageLoader = appComponent.settings()
    }
}
