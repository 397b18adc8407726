package app.restore

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.repository.RestoredItemsImporter
import app.restore2.RestoreContext
import app.restore2.RestoreService
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/** The restore screen's subcomponent (`appComponent.plus(RestoreModule())`): its view model's helpers. */
class RestoreComponent(private val appComponent: AppComponent) {
    fun inject(fragment: RestoreFragment) {
        val create = Provider<ViewModel> {
            val importer = restoredItemsImporter(appComponent)
            RestoreViewModel(
                RestoreContext(appComponent.socketClient(), appComponent.apiClient()),
                restoreService(appComponent, importer),
                RestoreMigrationChecker(appComponent.apiClient()),
                importer,
                appComponent.eventBus(),
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(RestoreViewModel::class.java to create))
    }

    companion object {
        fun restoredItemsImporter(appComponent: AppComponent): RestoredItemsImporter {
            val config = appComponent.realmConfiguration()
            return RestoredItemsImporter(
                app.backup.ItemRepository(config), app.backup.UserAccountRepository(config), app.backup.LinkedItemRepository(config),
                app.backup.CompanyStore(config), app.backup.UserNoteRepository(config), app.backup.ItemCopyRepository(config), app.backup.ItemRepository2(config),
                app.backup.FolderRepository2(config), app.backup.FolderRepository(config), app.backup.UserRepository(config), config,
            )
        }

        /** The restore chain over the importer (the scanned backup code's restore uses it too). */
        fun restoreService(appComponent: AppComponent, importer: RestoredItemsImporter): RestoreService {
            val sync = (appComponent as AppComponentImpl).syncComponent
            return RestoreService(
                appComponent.apiClient(), appComponent.remoteDataSource(), sync.syncDependencies.folderRepository,
                sync.operationScopeRepository, importer, appComponent.realmRepository(),
                app.repository.ProfileRepository(app.backup.UserRepository(appComponent.realmConfiguration())),
            )
        }
    }
}
