package app.idcards

import app.di2.AppComponent
import app.selection.ItemSelectionViewModel
import app.selection.SelectionComponent
import app.sync4.IdCardRepositoryProvider

/** The ID card list's subcomponent: its view model over the app graph, beside the selection's. */
class IdCardsComponent(appComponent: AppComponent) : SelectionComponent(appComponent) {

    fun inject(fragment: IdCardsFragment) {
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        fragment.viewModelFactory = factory(
            ItemSelectionViewModel::class.java to { ItemSelectionViewModel(sync.belrivelManager) },
            IdCardsViewModel::class.java to { IdCardsViewModel(appComponent.apiClient(), IdCardRepositoryProvider(sync.idCardRepository)) },
        )
    }
}

fun AppComponent.plus(module: IdCardsFragment.IdCardsModule): IdCardsComponent = IdCardsComponent(this)
