package folder.select

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.CompanyStore
import app.backup.ItemRepository2
import app.creditcard.AddUserCreditCardViewModel
import app.identity.signup.AddUserIdentityViewModel
import app.repository.UserIdentityRepository
import app.sync4.IdentitiesRepositoryProvider
import app.repository.CreditCardRepositoryImpl
import app.sync4.CreditCardsHolder
import app.backup.FolderRepository
import app.backup.UserNoteRepository
import app.backup.UserRepository as ProfileDao
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.repository.FolderRepositoryImpl
import app.repository.NoteRepository
import app.repository.ProfileRepository
import app.sync.GetSecurityScoreUseCase
import app.sync2.MultiProviderViewModelFactory
import app.sync4.FolderPreferencesBinder
import app.sync4.FolderRepositoryHolder2
import app.sync4.ItemUseCases
import app.sync4.NoteRepositoryProvider
import app.sync4.ProfileLoader
import app.sync4.UserNoteHolder
import app.usernote.UserNoteViewModel
import javax.inject.Provider

/**
 * The add screens' subcomponent (`appComponent.plus(FragmentModule()).inject(fragment)` in
 * [BaseSelectFolderFragment]): one view-model factory for the folder sheet and each add screen's
 * own view model, over the app graph's bindings.
 */
class AddItemComponent(private val appComponent: AppComponent) {

    private val sync get() = (appComponent as AppComponentImpl).syncComponent

    fun inject(fragment: BaseSelectFolderFragment) {
        fragment.viewModelFactory = MultiProviderViewModelFactory(creators())
        fragment.preferenceManager = appComponent.apiClient()
        fragment.sessionManager = appComponent.sessionManager()
    }

    fun inject(fragment: addaccount.AddAccountFragment) {
        inject(fragment as BaseSelectFolderFragment)
        fragment.accountManager = appComponent.settings()
    }

    fun inject(fragment: addaccount2.AddAccountFragment) {
        fragment.viewModelFactory = MultiProviderViewModelFactory(creators())
        fragment.imageLoader = appComponent.settings()
    }

    /** The app's view-model factory ([fallback]) with the add screens' view models added. */
    fun withAddScreens(fallback: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val added = MultiProviderViewModelFactory(creators())
        return object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                if (creators().containsKey(modelClass)) added.create(modelClass) else fallback.create(modelClass)
        }
    }

    private fun creators(): Map<Class<out ViewModel?>, Provider<ViewModel>> {
        val config = appComponent.realmConfiguration()
        val preferences = appComponent.apiClient()
        val profiles = ProfileRepository(ProfileDao(config))
        val folders = FolderRepositoryImpl(profiles, FolderRepository(config), GetSecurityScoreUseCase(), preferences)
        val notes = NoteRepository(UserNoteRepository(config))
        return mapOf<Class<out ViewModel?>, Provider<ViewModel>>(
            addaccount2.AddAccountViewModel::class.java to Provider {
                addaccount2.AddAccountViewModel(app.sync4.BackupJobFactory(), app.sync4.EmptyDependencyProvider())
            },
            addaccount.AddUserAccountViewModel::class.java to Provider {
                addaccount.AddUserAccountViewModel(
                    ProfileLoader(profiles), app.sync4.AccountRepositoryHolder4(app.repository.UserAccountRepository(app.backup.UserAccountRepository(config))),
                    sync.peerSyncCoordinator, sync.passwordSecurityReporter, sync.vaultExporter,
                )
            },
            app.addtwofa.AddUserTwofaViewModel::class.java to Provider {
                app.addtwofa.AddUserTwofaViewModel(
                    ProfileLoader(profiles), app.sync4.FetchUserAccountUseCase(app.repository.UserAccountRepository(app.backup.UserAccountRepository(config))),
                    app.sync4.SaveUserTwofaUseCase(sync.twofaRepository, app.repository.UserAccountRepository(app.backup.UserAccountRepository(config))), app.sync4.ParseOTPAuthURIUseCase(), sync.peerSyncCoordinator,
                    sync.passwordSecurityReporter, sync.vaultExporter,
                )
            },
            app.twofa2.TwofaViewModel::class.java to Provider {
                // The 2FA edit: its entry, the login it is linked to, the update of both.
                val logins = app.repository.UserAccountRepository(app.backup.UserAccountRepository(config))
                app.twofa2.TwofaViewModel(
                    app.sync4.TwofaRepositoryHolder(sync.twofaRepository), app.sync4.TwofaAccountHolder(sync.twofaRepository, logins),
                    sync.peerSyncCoordinator, sync.passwordSecurityReporter, sync.vaultExporter, app.sync4.UserAccountRepositoryHolder(logins),
                )
            },
            SelectFolderViewModel::class.java to Provider {
                SelectFolderViewModel(FolderPreferencesBinder(preferences, folders), FolderRepositoryHolder2(folders), sync.casbinManager, preferences)
            },
            UserNoteViewModel::class.java to Provider {
                UserNoteViewModel(
                    ProfileLoader(profiles), NoteRepositoryProvider(notes), itemUseCases(folders), sync.peerSyncCoordinator,
                    sync.vaultExporter, sync.passwordSecurityReporter, UserNoteHolder(notes), sync.casbinManager,
                )
            },
            AddUserIdentityViewModel::class.java to Provider {
                AddUserIdentityViewModel(
                    ProfileLoader(profiles), IdentitiesRepositoryProvider(UserIdentityRepository(ItemRepository2(config))),
                    sync.peerSyncCoordinator, sync.vaultExporter, sync.passwordSecurityReporter,
                )
            },
            AddUserCreditCardViewModel::class.java to Provider {
                AddUserCreditCardViewModel(
                    ProfileLoader(profiles), CreditCardsHolder(CreditCardRepositoryImpl(CompanyStore(config))), sync.peerSyncCoordinator,
                    sync.vaultExporter, sync.passwordSecurityReporter,
                )
            },
            useridcard.AddUserIdCardViewModel::class.java to Provider {
                useridcard.AddUserIdCardViewModel(
                    ProfileLoader(profiles), app.sync4.UserIdCardHolder(sync.idCardRepository), sync.peerSyncCoordinator,
                    sync.vaultExporter, sync.passwordSecurityReporter,
                )
            },
        )
    }

    /** The folder move of an edited item (SyncViewModel.updateFolder). */
    private fun itemUseCases(folders: FolderRepositoryImpl): ItemUseCases {
        val config = appComponent.realmConfiguration()
        return ItemUseCases(
            appComponent.apiClient(), sync.accessListRepository, folders,
            app.repository.UserItemRepository(app.backup.FolderRepository2(config)),
            app.repository.UserAccountRepository(app.backup.UserAccountRepository(config)), sync.twofaRepository,
            CreditCardRepositoryImpl(CompanyStore(config)), NoteRepository(UserNoteRepository(config)),
            sync.idCardRepository, UserIdentityRepository(ItemRepository2(config)),
        )
    }
}
