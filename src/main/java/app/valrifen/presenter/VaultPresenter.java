package app.valrifen.presenter;

import android.content.Context;

import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.schedulers.SchedulerProvider;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;
import app.sync.tasks.SyncRepository;
import app.tracing.Tracer;

import org.greenrobot.eventbus.EventBus;

/** The presenter as the app builds it: the one instance of MykiPresenter. */
public final class VaultPresenter extends MainPresenter {
    public VaultPresenter(SocketClient socketClient, EventBus eventBus, Context context, UserPreferences userPreferences,
                          DatabaseModel databaseModel, SyncRepository syncRepository, Tracer tracer,
                          SchedulerProvider schedulerProvider, SyncApi syncApi) {
        super(socketClient, eventBus, context, userPreferences, databaseModel, syncRepository, tracer, schedulerProvider,
                syncApi);
    }
}
