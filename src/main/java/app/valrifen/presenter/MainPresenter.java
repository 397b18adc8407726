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

/** The presenter under the name some socket handlers of this package know it by (see MykiPresenter). */
public class MainPresenter extends MykiPresenter {
    public MainPresenter(SocketClient socketClient, EventBus eventBus, Context context, UserPreferences userPreferences,
                         DatabaseModel databaseModel, SyncRepository syncRepository, Tracer tracer,
                         SchedulerProvider schedulerProvider, SyncApi syncApi) {
        super(socketClient, eventBus, context, userPreferences, databaseModel, syncRepository, tracer, schedulerProvider,
                syncApi);
    }
}
