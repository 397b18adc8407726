package app.selection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/**
 * The list screens' subcomponent (`appComponent.plus(XModule()).inject(fragment)`): the selection
 * base's bindings, and view model factories over the app graph for each list.
 */
open class SelectionComponent(val appComponent: AppComponent) {

    fun factory(vararg creators: Pair<Class<out ViewModel>, () -> ViewModel>): ViewModelProvider.Factory =
        MultiProviderViewModelFactory(creators.associate { (type, create) -> (type as Class<out ViewModel?>) to Provider<ViewModel> { create() } })

    fun inject(fragment: BaseSelectionFragment) {
        val belrivelManager = (appComponent as app.di2.AppComponentImpl).syncComponent.belrivelManager
        fragment.viewModelFactory = factory(ItemSelectionViewModel::class.java to { ItemSelectionViewModel(belrivelManager) })
        fragment.eventBus = appComponent.eventBus()
        fragment.navigator = appComponent.settings()
    }
}

fun AppComponent.plus(module: BaseSelectionFragment.SelectionModule): SelectionComponent = SelectionComponent(this)
