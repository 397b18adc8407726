package app.di2

import app.backup.DeviceRepository as DeviceDao
import app.backup.FolderDao
import app.backup.NodeDao
import app.backup.OperationRepository
import app.backup.UserRepository as ProfileDao
import app.repository.DeviceRepositoryImpl
import app.repository.FolderRepositoryImpl
import app.repository.OperationScopeRepositoryImpl
import app.repository.PeerSyncRepositoryImpl
import app.repository.ProfileRepository
import app.repository.ScopeAccessRepositoryImpl
import app.sync.FetchSharedFoldersUseCase
import app.sync.GetSecurityScoreUseCase
import app.sync.MissingFolderRequester
import app.sync.tasks.DatabaseModel
import app.sync.tasks.ItemScopeRepository
import app.sync.tasks.SyncRepository
import app.sync3.PeerSyncCoordinator
import app.sync3.PeerSyncUseCase
import app.sync3.SyncDependencies
import com.selrovel.core.domain.usecase.RequestDevicesUseCase
import com.selrovel.core.utils.DisposableManager
import com.selrovel.core.utils.belrivel.BelrivelManager

/**
 * The sync stack of the app graph: one instance of each for the app (what DaggerAppComponent's
 * scoped providers give), built on first use from the app component's bindings.
 */
class SyncComponent(private val app: AppComponent) {
    val databaseModel by lazy { DatabaseModel(app.context(), app.realmConfiguration()) }
    val belrivelManager by lazy { BelrivelManager(app.realmConfiguration()) }
    val operationRepository by lazy { OperationRepository(app.realmConfiguration(), app.analytics()) }
    val deviceRepository by lazy { DeviceRepositoryImpl(DeviceDao(app.realmConfiguration(), app.analytics())) }
    val accessListRepository by lazy {
        ScopeAccessRepositoryImpl(app.apiClient(), app.realmRepository(), deviceRepository, operationRepository)
    }
    val operationScopeRepository by lazy {
        OperationScopeRepositoryImpl(NodeDao(app.realmConfiguration()), operationRepository, app.apiClient(), app.tokenStore())
    }
    val peerSyncRepository by lazy {
        PeerSyncRepositoryImpl(app.eventBus(), app.apiClient(), app.tokenStore(), app.remoteDataSource(), accessListRepository)
    }
    val itemScopeRepository by lazy {
        ItemScopeRepository(
            app.realmConfiguration(), app.analytics(), app.apiClient(), databaseModel,
            SyncRepository(app.realmConfiguration(), app.analytics(), app.apiClient(), app.remoteDataSource()), app.eventBus(),
        )
    }
    val peerSyncCoordinator by lazy {
        PeerSyncCoordinator(
            peerSyncRepository, itemScopeRepository, operationScopeRepository, accessListRepository, app.apiClient(),
            app.tokenStore(), belrivelManager, app.eventBus(),
        )
    }
    val peerSyncUseCase by lazy {
        PeerSyncUseCase(
            app.apiClient(), peerSyncRepository, accessListRepository, operationScopeRepository, belrivelManager,
            DisposableManager(), itemScopeRepository, app.eventBus(), peerSyncCoordinator,
        )
    }
    val syncDependencies by lazy {
        val profiles = ProfileRepository(ProfileDao(app.realmConfiguration()))
        SyncDependencies(
            app.remoteDataSource(), app.apiClient(), peerSyncCoordinator, operationScopeRepository, accessListRepository,
            deviceRepository, peerSyncUseCase,
            FolderRepositoryImpl(profiles, FolderDao(app.realmConfiguration()), GetSecurityScoreUseCase(), app.apiClient()),
            MissingFolderRequester(app.apiClient(), operationScopeRepository, app.localDataSource()),
            FetchSharedFoldersUseCase(app.realmRepository(), profiles, operationScopeRepository, app.eventBus()),
            RequestDevicesUseCase(app.localDataSource(), deviceRepository, app.apiClient()),
        )
    }
}
