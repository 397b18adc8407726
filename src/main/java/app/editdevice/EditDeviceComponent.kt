package app.editdevice

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/** The edit-device screen's subcomponent (`appComponent.plus(EditDeviceFragment.EmptyModule())`): its view model. */
class EditDeviceComponent(private val appComponent: AppComponent) {
    fun inject(fragment: EditDeviceFragment) {
        val sync = (appComponent as AppComponentImpl).syncComponent
        val factory = ScreenModelFactory(
            SyncModelFactory({ appComponent.realmConfiguration() }, { appComponent.apiClient() }, { sync.databaseModel }),
            Provider { sync.presenter }, Provider { sync.peerSyncCoordinator }, Provider { appComponent.eventBus() },
        )
        fragment.viewModelFactory =
            MultiProviderViewModelFactory(mapOf(EditDeviceViewModel::class.java to Provider { factory.get() as ViewModel }))
    }
}
