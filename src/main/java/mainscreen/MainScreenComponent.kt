package mainscreen

import androidx.lifecycle.ViewModel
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

    fun inject(fragment: ActionsFragment) {
        fragment.viewModelFactory = factory(PreferencesViewModel::class.java to { PreferencesViewModel(appComponent.apiClient()) })
    }

    fun inject(fragment: HelpOptionsFragment) {
        fragment.viewModelFactory = factory(HelpViewModel::class.java to { HelpViewModel() })
    }
}
