package accounts

import app.di2.AppComponent
import app.selection.ItemSelectionViewModel
import app.selection.SelectionComponent
import app.sync4.AccountRepositoryProvider

/** The login list's subcomponent: its view model over the app graph, beside the selection's. */
class AccountsComponent(appComponent: AppComponent) : SelectionComponent(appComponent) {

    fun inject(fragment: AccountsFragment) {
        val belrivelManager = (appComponent as app.di2.AppComponentImpl).syncComponent.belrivelManager
        fragment.viewModelFactory = factory(
            ItemSelectionViewModel::class.java to { ItemSelectionViewModel(belrivelManager) },
            AccountsViewModel::class.java to {
                AccountsViewModel(appComponent.apiClient(), AccountRepositoryProvider(appComponent.realmConfiguration()), belrivelManager)
            },
        )
    }
}

fun AppComponent.plus(module: AccountsFragment.AccountsModule): AccountsComponent = AccountsComponent(this)
