package app.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.backup.CompanyStore
import app.backup.ItemRepository2
import app.backup.UserNoteRepository
import app.di2.AppComponent
import app.repository.CreditCardRepositoryImpl
import app.repository.NoteRepository
import app.repository.UserIdentityRepository
import app.sync2.MultiProviderViewModelFactory
import app.sync4.AccountRepositoryProvider
import app.sync4.IdCardRepositoryProvider
import app.sync4.IdentitiesRepositoryHolder
import app.sync4.NoteRepositoryBinder
import app.sync4.UserCreditCardsRepositoryHolder
import javax.inject.Provider
import usecases.TwofasHolder

/**
 * The list screens' subcomponent (`appComponent.plus(XModule()).inject(fragment)`): the selection
 * base's bindings, and each list's view model over the app graph beside the selection's.
 */
class SelectionComponent(val appComponent: AppComponent) {

    private val sync get() = (appComponent as app.di2.AppComponentImpl).syncComponent

    private fun factory(vararg creators: Pair<Class<out ViewModel>, () -> ViewModel>): ViewModelProvider.Factory =
        MultiProviderViewModelFactory(creators.associate { (type, create) -> (type as Class<out ViewModel?>) to Provider<ViewModel> { create() } })

    private fun listFactory(type: Class<out ViewModel>, create: () -> ViewModel) =
        factory(ItemSelectionViewModel::class.java to { ItemSelectionViewModel(sync.casbinManager) }, type to create)

    fun inject(fragment: BaseSelectionFragment) {
        fragment.viewModelFactory = factory(ItemSelectionViewModel::class.java to { ItemSelectionViewModel(sync.casbinManager) })
        fragment.eventBus = appComponent.eventBus()
        fragment.navigator = appComponent.settings()
    }

    fun inject(fragment: accounts.AccountsFragment) {
        fragment.viewModelFactory = listFactory(accounts.AccountsViewModel::class.java) {
            accounts.AccountsViewModel(appComponent.apiClient(), AccountRepositoryProvider(appComponent.realmConfiguration()), sync.casbinManager)
        }
    }

    /** The autofill login list: the logins list's view model. */
    fun inject(fragment: app.itemlist.ItemListFragment) {
        fragment.viewModelFactory = listFactory(accounts.AccountsViewModel::class.java) {
            accounts.AccountsViewModel(appComponent.apiClient(), AccountRepositoryProvider(appComponent.realmConfiguration()), sync.casbinManager)
        }
    }

    fun inject(fragment: app.usernote.NotesFragment) {
        fragment.viewModelFactory = listFactory(app.usernote.NotesViewModel::class.java) {
            app.usernote.NotesViewModel(appComponent.apiClient(), NoteRepositoryBinder(NoteRepository(UserNoteRepository(appComponent.realmConfiguration()))))
        }
    }

    fun inject(fragment: creditcards.CreditCardsFragment) {
        fragment.viewModelFactory = listFactory(creditcards.CreditCardsViewModel::class.java) {
            creditcards.CreditCardsViewModel(appComponent.apiClient(), UserCreditCardsRepositoryHolder(CreditCardRepositoryImpl(CompanyStore(appComponent.realmConfiguration()))))
        }
    }

    fun inject(fragment: app.idcards.IdCardsFragment) {
        fragment.viewModelFactory = listFactory(app.idcards.IdCardsViewModel::class.java) {
            app.idcards.IdCardsViewModel(appComponent.apiClient(), IdCardRepositoryProvider(sync.idCardRepository))
        }
    }

    fun inject(fragment: app.identities.IdentitiesFragment) {
        fragment.viewModelFactory = listFactory(app.identities.IdentitiesViewModel::class.java) {
            app.identities.IdentitiesViewModel(appComponent.apiClient(), IdentitiesRepositoryHolder(UserIdentityRepository(ItemRepository2(appComponent.realmConfiguration()))))
        }
    }

    fun inject(fragment: twofas.TwofasFragment) {
        fragment.viewModelFactory = listFactory(twofas.TwofasViewModel::class.java) {
            twofas.TwofasViewModel(appComponent.apiClient(), TwofasHolder(sync.twofaRepository))
        }
    }
}

fun AppComponent.plus(module: BaseSelectionFragment.SelectionModule): SelectionComponent = SelectionComponent(this)
