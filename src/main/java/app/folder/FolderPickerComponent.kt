package app.folder

import app.backup.FolderRepository
import app.backup.UserRepository as ProfileDao
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.repository.FolderRepositoryImpl
import app.repository.ProfileRepository
import app.sync.GetSecurityScoreUseCase
import app.sync2.MultiProviderViewModelFactory
import app.sync4.FolderRepositoryHolder2
import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The folder picker's subcomponent (`appComponent.plus(FolderPickerModule()).inject(picker)`). */
class FolderPickerComponent(private val appComponent: AppComponent) {

    fun inject(fragment: FolderPickerFragment) {
        val config = appComponent.realmConfiguration()
        val folders = FolderRepositoryImpl(ProfileRepository(ProfileDao(config)), FolderRepository(config), GetSecurityScoreUseCase(), appComponent.apiClient())
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf<Class<out ViewModel?>, Provider<ViewModel>>(
            FolderViewModel::class.java to Provider { FolderViewModel((appComponent as AppComponentImpl).syncComponent.casbinManager, FolderRepositoryHolder2(folders)) },
        ))
    }
}
