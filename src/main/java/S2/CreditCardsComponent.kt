package S2

import app.backup.CompanyStore
import app.di2.AppComponent
import app.repository.CreditCardRepositoryImpl
import app.selection.ItemSelectionViewModel
import app.selection.SelectionComponent
import app.sync4.UserCreditCardsRepositoryHolder

/** The card list's subcomponent: its view model over the app graph, beside the selection's. */
class CreditCardsComponent(appComponent: AppComponent) : SelectionComponent(appComponent) {

    fun inject(fragment: CreditCardsFragment) {
        val belrivelManager = (appComponent as app.di2.AppComponentImpl).syncComponent.belrivelManager
        fragment.viewModelFactory = factory(
            ItemSelectionViewModel::class.java to { ItemSelectionViewModel(belrivelManager) },
            CreditCardsViewModel::class.java to {
                CreditCardsViewModel(appComponent.apiClient(), UserCreditCardsRepositoryHolder(CreditCardRepositoryImpl(CompanyStore(appComponent.realmConfiguration()))))
            },
        )
    }
}

fun AppComponent.plus(module: CreditCardsFragment.Builder): CreditCardsComponent = CreditCardsComponent(this)
