/*
 * Dagger factory that builds a VaultPresenter. The constructor stores one provider per dependency,
 * plus the DelegatedTypeChecker module. Each get() call pulls one value from every provider in
 * field order. It then builds a SchedulerProvider from the two static schedulers in yb.a_2 and
 * passes everything to a new VaultPresenter.
 */
package app.valrifen.presenter;

import android.content.Context;

import com.selrovel.core.utils.casbin.CasbinManager;

import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.repository.AccessListRepository;
import app.repository.DeviceRepository;
import app.repository.OperationScopeRepository;
import app.schedulers.SchedulerProvider;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;
import app.sync.tasks.ItemScopeRepository;
import app.sync.tasks.SyncRepository;
import app.sync3.PeerSyncCoordinator;
import app.sync3.PeerSyncUseCase;
import app.sync3.SyncDependencies;
import app.sync4.PeripheralLoader2;
import app.tracing.Tracer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.selrovel.core.di.scopes.AppScope")
public final class VaultPresenter_Factory implements Factory {
    /**
     * Never asked for a value; get() only null-checks it before building the presenter.
     */
    public final DelegatedTypeChecker module;
    /**
     * The first of two separate SocketClient providers; its value becomes the presenter's first
     * constructor argument.
     */
    public final Provider<SocketClient> socketClientProvider;
    public final Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
    public final Provider<Context> contextProvider;
    public final Provider<UserPreferences> userPreferencesProvider;
    public final Provider<DatabaseModel> databaseModelProvider;
    public final Provider<SyncRepository> syncRepositoryProvider;
    public final Provider<AccessListRepository> accessListRepositoryProvider;
    public final Provider<DeviceRepository> deviceRepositoryProvider;
    public final Provider<OperationScopeRepository> operationScopeRepositoryProvider;
    public final Provider<Tracer> tracerProvider;
    public final Provider<ItemScopeRepository> itemScopeRepositoryProvider;
    public final Provider<SyncApi> syncApiProvider;
    /**
     * The second SocketClient provider, whose value is passed after syncApi. Keep the two apart
     * when reordering, since both have the same type and a swap would still compile.
     */
    public final Provider<SocketClient> socketClientProvider2;
    public final Provider<CasbinManager> casbinManagerProvider;
    public final Provider<SyncDependencies> syncDependenciesProvider;
    public final Provider<PeerSyncUseCase> peerSyncUseCaseProvider;
    public final Provider<PeerSyncCoordinator> peerSyncCoordinatorProvider;
    public final Provider<PeripheralLoader2> peripheralLoaderProvider;

    /**
     * Parameters map one-to-one, in order, onto the fields. Generated component code depends on
     * this exact parameter order.
     */
    public VaultPresenter_Factory(DelegatedTypeChecker delegatedTypeChecker, Provider<SocketClient> provider1, Provider<org.greenrobot.eventbus.EventBus> provider2, Provider<Context> provider3, Provider<UserPreferences> provider4, Provider<DatabaseModel> provider5, Provider<SyncRepository> provider6, Provider<AccessListRepository> provider7, Provider<DeviceRepository> provider8, Provider<OperationScopeRepository> provider9, Provider<Tracer> provider10, Provider<ItemScopeRepository> provider11, Provider<SyncApi> provider12, Provider<SocketClient> provider13, Provider<CasbinManager> provider14, Provider<SyncDependencies> provider15, Provider<PeerSyncUseCase> provider16, Provider<PeerSyncCoordinator> provider17, Provider<PeripheralLoader2> provider18) {
        this.module = delegatedTypeChecker;
        this.socketClientProvider = provider1;
        this.eventBusProvider = provider2;
        this.contextProvider = provider3;
        this.userPreferencesProvider = provider4;
        this.databaseModelProvider = provider5;
        this.syncRepositoryProvider = provider6;
        this.accessListRepositoryProvider = provider7;
        this.deviceRepositoryProvider = provider8;
        this.operationScopeRepositoryProvider = provider9;
        this.tracerProvider = provider10;
        this.itemScopeRepositoryProvider = provider11;
        this.syncApiProvider = provider12;
        this.socketClientProvider2 = provider13;
        this.casbinManagerProvider = provider14;
        this.syncDependenciesProvider = provider15;
        this.peerSyncUseCaseProvider = provider16;
        this.peerSyncCoordinatorProvider = provider17;
        this.peripheralLoaderProvider = provider18;
    }

    /**
     * Each call creates a new SchedulerProvider and a new VaultPresenter. Providers are read
     * before the scheduler checks, so their get() calls run even when a scheduler is null and the
     * method then throws.
     */
    @Override
    public final Object get() {
        SocketClient socketClient = this.socketClientProvider.get();
        org.greenrobot.eventbus.EventBus eventBus = this.eventBusProvider.get();
        Context context = this.contextProvider.get();
        UserPreferences userPreferences = this.userPreferencesProvider.get();
        DatabaseModel databaseModel = this.databaseModelProvider.get();
        SyncRepository syncRepository = this.syncRepositoryProvider.get();
        AccessListRepository accessListRepository = this.accessListRepositoryProvider.get();
        DeviceRepository deviceRepository = this.deviceRepositoryProvider.get();
        OperationScopeRepository operationScopeRepository = this.operationScopeRepositoryProvider.get();
        Tracer tracer = this.tracerProvider.get();
        ItemScopeRepository itemScopeRepository = this.itemScopeRepositoryProvider.get();
        SyncApi syncApi = this.syncApiProvider.get();
        SocketClient socketClient2 = this.socketClientProvider2.get();
        CasbinManager casbinManager = this.casbinManagerProvider.get();
        SyncDependencies syncDependencies = this.syncDependenciesProvider.get();
        PeerSyncUseCase peerSyncUseCase = this.peerSyncUseCaseProvider.get();
        PeerSyncCoordinator peerSyncCoordinator = this.peerSyncCoordinatorProvider.get();
        PeripheralLoader2 peripheralLoader2 = this.peripheralLoaderProvider.get();
        // getClass() throws NullPointerException when module is null, failing before any scheduler
        // is read.
        this.module.getClass();
        // The IO scheduler comes from the static field yb.a_2.b. It is checked first, so when both
        // scheduler fields are null the message names ioScheduler.
        pb.d_2 ioScheduler = yb.a_2.b;
        if (ioScheduler == null) {
            throw new NullPointerException("Null ioScheduler");
        }
        // The computation scheduler comes from yb.a_2.a and gets the same null check, with its own
        // message.
        pb.b_2 computationScheduler = yb.a_2.a;
        if (computationScheduler == null) {
            throw new NullPointerException("Null computationScheduler");
        }
        // The order is io first, then computation, matching what ioScheduler() and
        // computationScheduler() return to callers such as the listeners in this package.
        SchedulerProvider schedulerProvider = new SchedulerProvider(ioScheduler, computationScheduler);
        // The SchedulerProvider is passed between tracer and itemScopeRepository rather than in
        // provider order. checkNotNullFromProvides returns its argument unchanged when it is
        // non-null.
        return (VaultPresenter) Preconditions.checkNotNullFromProvides(new VaultPresenter(socketClient, eventBus, context, userPreferences, databaseModel, syncRepository, accessListRepository, deviceRepository, operationScopeRepository, tracer, schedulerProvider, itemScopeRepository, syncApi, socketClient2, casbinManager, peerSyncUseCase, peerSyncCoordinator, peripheralLoader2));
    }
}
