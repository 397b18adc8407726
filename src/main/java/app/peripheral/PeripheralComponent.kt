package app.peripheral

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/** The peripheral screen's subcomponent (`appComponent.plus(PeripheralModule())`): its view model. */
class PeripheralComponent(private val appComponent: AppComponent) {
    fun inject(fragment: PeripheralFragment) {
        val create = Provider<ViewModel> {
            PeripheralViewModel(
                PeripheralInfoModel(appComponent.realmConfiguration(), appComponent.apiClient()),
                appComponent.socketClient(), appComponent.eventBus(),
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(PeripheralViewModel::class.java to create))
    }
}
