package app.backup3

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.backup.RealmConfigHolderFactory
import app.repository.BackupPublicKeyRepositoryImpl_Factory
import app.sync2.MultiProviderViewModelFactory
import app.sync4.BackupHelperHolder
import app.sync4.CompositeFactory
import app.sync4.PeripheralBackupUseCase
import app.sync4.PreferencesHolder2
import javax.inject.Provider

/** The backup screen's subcomponent (`appComponent.plus(BackupModule())`): its view model's use cases. */
class BackupComponent(private val appComponent: AppComponent) {
    fun inject(fragment: CloudBackupFragment) {
        val sync = (appComponent as AppComponentImpl).syncComponent
        val create = Provider<ViewModel> {
            BackupViewModel(
                BackupHelperHolder(sync.vaultBackup),
                PeripheralBackupUseCase(sync.vaultBackup),
                PreferencesHolder2(appComponent.apiClient()),
                CompositeFactory({ sync.vaultBackup }, { appComponent.apiClient() }, BackupPublicKeyRepositoryImpl_Factory(RealmConfigHolderFactory { appComponent.realmConfiguration() })).get(),
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(BackupViewModel::class.java to create))
    }
}
