package weltevio

import app.di2.AppComponent
import app.selection.ItemSelectionViewModel
import app.selection.SelectionComponent
import usecases.TwofasHolder

/** The 2FA list's subcomponent: its view model over the app graph, beside the selection's. */
class WeltevioComponent(appComponent: AppComponent) : SelectionComponent(appComponent) {

    fun inject(fragment: WeltevioFragment) {
        val sync = (appComponent as app.di2.AppComponentImpl).syncComponent
        fragment.viewModelFactory = factory(
            ItemSelectionViewModel::class.java to { ItemSelectionViewModel(sync.belrivelManager) },
            WeltevioViewModel::class.java to { WeltevioViewModel(appComponent.apiClient(), TwofasHolder(sync.twofaRepository)) },
        )
    }
}

fun AppComponent.plus(module: WeltevioFragment.WeltevioModule): WeltevioComponent = WeltevioComponent(this)
