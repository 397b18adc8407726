package app.di2

import app.backup.DeviceRepository as DeviceDao
import app.backup.FolderRepository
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
import com.selrovel.core.utils.casbin.CasbinManager

/**
 * The sync stack of the app graph: one instance of each for the app (what DaggerAppComponent's
 * scoped providers give), built on first use from the app component's bindings.
 */
class SyncComponent(private val component: AppComponent) {
    val databaseModel by lazy { DatabaseModel(component.context(), component.realmConfiguration()).also { it.vaultExporter = lazy { vaultExporter }; it.companyRealms = component.analytics() } }
    val casbinManager by lazy { CasbinManager(component.realmConfiguration()) }
    val operationRepository by lazy { OperationRepository(component.realmConfiguration(), component.analytics()) }
    val deviceRepository by lazy { DeviceRepositoryImpl(DeviceDao(component.realmConfiguration(), component.analytics())) }
    val accessListRepository by lazy {
        ScopeAccessRepositoryImpl(component.apiClient(), component.realmRepository(), deviceRepository, operationRepository)
    }
    val operationScopeRepository by lazy {
        OperationScopeRepositoryImpl(NodeDao(component.realmConfiguration()), operationRepository, component.apiClient(), component.tokenStore())
    }
    val peerSyncRepository by lazy {
        PeerSyncRepositoryImpl(component.eventBus(), component.apiClient(), component.tokenStore(), component.remoteDataSource(), accessListRepository)
    }
    val syncRepository by lazy {
        SyncRepository(component.realmConfiguration(), component.analytics(), component.apiClient(), component.remoteDataSource())
    }
    val itemScopeRepository by lazy {
        ItemScopeRepository(
            component.realmConfiguration(), component.analytics(), component.apiClient(), databaseModel,
            syncRepository, component.eventBus(),
        )
    }
    val peerSyncCoordinator by lazy {
        PeerSyncCoordinator(
            peerSyncRepository, itemScopeRepository, operationScopeRepository, accessListRepository, component.apiClient(),
            component.tokenStore(), casbinManager, component.eventBus(),
        )
    }
    val peerSyncUseCase by lazy {
        PeerSyncUseCase(
            component.apiClient(), peerSyncRepository, accessListRepository, operationScopeRepository, casbinManager,
            DisposableManager(), itemScopeRepository, component.eventBus(), peerSyncCoordinator,
        )
    }
    val syncDependencies by lazy {
        val profiles = ProfileRepository(ProfileDao(component.realmConfiguration()))
        SyncDependencies(
            component.remoteDataSource(), component.apiClient(), peerSyncCoordinator, operationScopeRepository, accessListRepository,
            deviceRepository, peerSyncUseCase,
            FolderRepositoryImpl(profiles, FolderRepository(component.realmConfiguration()), GetSecurityScoreUseCase(), component.apiClient()),
            MissingFolderRequester(component.apiClient(), operationScopeRepository, component.localDataSource()),
            FetchSharedFoldersUseCase(component.realmRepository(), profiles, operationScopeRepository, component.eventBus()),
            RequestDevicesUseCase(component.localDataSource(), deviceRepository, component.apiClient()),
        )
    }
    val twofaRepository by lazy { app.repository.TwoFactorRepository(app.backup.LinkedItemRepository(component.realmConfiguration())) }
    val idCardRepository by lazy { app.repository.UserIdCardRepository(app.backup.ItemCopyRepository(component.realmConfiguration())) }
    val peripheralRepository by lazy { app.repository.PeripheralRepositoryImpl(app.backup.PeripheralRepository(component.realmConfiguration())) }
    val vaultExporter by lazy {
        val config = component.realmConfiguration()
        app.sync4.VaultExporter(
            component.tokenStore(), component.apiClient(), casbinManager, peripheralRepository, ProfileRepository(ProfileDao(config)),
            app.repository.UserAccountRepository(app.backup.UserAccountRepository(config)),
            app.repository.CreditCardRepositoryImpl(app.backup.CompanyStore(config)),
            app.repository.NoteRepository(app.backup.UserNoteRepository(config)),
            app.repository.UserIdentityRepository(app.backup.ItemRepository2(config)),
        )
    }
    /** The backup's export of the vault (VaultBackup over the same repositories). */
    val vaultBackup by lazy {
        val config = component.realmConfiguration()
        app.backup3.VaultBackup(
            component.apiClient(), component.remoteDataSource(), component.socketClient(), syncDependencies.folderRepository,
            app.repository.UserAccountRepository(app.backup.UserAccountRepository(config)), twofaRepository,
            app.repository.CreditCardRepositoryImpl(app.backup.CompanyStore(config)), app.repository.NoteRepository(app.backup.UserNoteRepository(config)),
            idCardRepository, app.repository.UserIdentityRepository(app.backup.ItemRepository2(config)), peripheralRepository, accessListRepository,
        )
    }
    val passwordSecurityReporter by lazy { app.sync4.PasswordSecurityReporter(component.apiClient(), component.remoteDataSource()) }
    /** The paired extensions' continuous backup (the presenter's and the password history's). */
    val peripheralLoader by lazy { app.sync4.PeripheralLoader2(peripheralRepository, app.sync4.PeripheralBackupUseCase(vaultBackup)) }
    /** The app-wide presenter of the background service, the push service and the notification actions. */
    val presenter by lazy {
        val socket = component.tokenStore()
        app.valrifen.presenter.VaultPresenter(
            socket, component.eventBus(), component.context(), component.apiClient(), databaseModel, syncRepository,
            accessListRepository, deviceRepository, operationScopeRepository, app.tracing.Tracer(),
            app.schedulers.SchedulerProvider(io.reactivex.rxjava3.schedulers.Schedulers.io(), io.reactivex.rxjava3.schedulers.Schedulers.computation()),
            itemScopeRepository, component.remoteDataSource(), socket, casbinManager, peerSyncUseCase, peerSyncCoordinator,
            peripheralLoader,
        )
    }
}
