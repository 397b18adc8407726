package app.valrifen.presenter;

import android.content.Context;

import app.domain.AccessListRepository;
import app.domain.DeviceRepository;
import app.domain.OperationScopeRepository;
import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.schedulers.SchedulerProvider;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;
import app.sync.tasks.ItemScopeRepository;
import app.sync.tasks.SyncRepository;
import app.sync3.PeerSyncCoordinator;
import app.sync3.PeerSyncUseCase;
import app.sync4.PeripheralLoader2;
import app.tracing.Tracer;

import com.selrovel.core.utils.casbin.CasbinManager;

import org.greenrobot.eventbus.EventBus;

/** The sync presenter as VaultPresenter_Factory builds it: the one instance of MykiPresenter. */
public final class VaultPresenter extends MainPresenter {
    public VaultPresenter(SocketClient socketClient, EventBus eventBus, Context context, UserPreferences userPreferences,
                         DatabaseModel databaseModel, SyncRepository syncRepository, AccessListRepository accessListRepository,
                         DeviceRepository deviceRepository, OperationScopeRepository operationScopeRepository, Tracer tracer,
                         SchedulerProvider schedulerProvider, ItemScopeRepository itemScopeRepository, SyncApi syncApi,
                         SocketClient socketClient2, CasbinManager casbinManager, PeerSyncUseCase peerSyncUseCase,
                         PeerSyncCoordinator peerSyncCoordinator, PeripheralLoader2 peripheralLoader2) {
        super(socketClient, eventBus, context, userPreferences, databaseModel, syncRepository, accessListRepository,
                deviceRepository, operationScopeRepository, tracer, schedulerProvider, itemScopeRepository, syncApi,
                socketClient2, casbinManager, peerSyncUseCase, peerSyncCoordinator, peripheralLoader2);
    }
}
