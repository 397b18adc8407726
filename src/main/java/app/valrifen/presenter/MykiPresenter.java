package app.valrifen.presenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.network2.SyncApi;
import app.preferences.UserPreferences;
import app.schedulers.SchedulerProvider;
import app.socket.SocketClient;
import app.sync.tasks.DatabaseModel;
import app.sync.tasks.SyncRepository;
import app.tracing.Tracer;

import event.LogUserOutEvent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The presenter of the server's company and account events: the collaborators the handlers of this
 * package reach through its fields, and the members they call. One instance (a VaultPresenter;
 * MainPresenter and MykiPresenter are the names other handlers know it by); the app-wide sync
 * presenter of the background service (pending) is the same class with its peer-sync handlers.
 */
public class MykiPresenter {
    public final SocketClient messenger;
    public final EventBus eventBus;
    public final Context context;
    public final UserPreferences session;
    public final DatabaseModel repository;
    public final SyncRepository itemFactory;
    public final Tracer perfTracer;
    public final SchedulerProvider schedulers;
    public final SyncApi apiService;

    public boolean syncPending;
    public boolean notificationsEnabled = true;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MykiPresenter(SocketClient socketClient, EventBus eventBus, Context context, UserPreferences userPreferences,
                         DatabaseModel databaseModel, SyncRepository syncRepository, Tracer tracer,
                         SchedulerProvider schedulerProvider, SyncApi syncApi) {
        this.messenger = socketClient;
        this.eventBus = eventBus;
        this.context = context;
        this.session = userPreferences;
        this.repository = databaseModel;
        this.itemFactory = syncRepository;
        this.perfTracer = tracer;
        this.schedulers = schedulerProvider;
        this.apiService = syncApi;
    }

    /** Keeps a running subscription until the presenter is released; finisher runs then. */
    public void addDisposable(Disposable disposable, Action finisher) {
        disposables.add(disposable);
        disposables.add(Disposable.fromAction(finisher));
    }

    public void addSubscription(Disposable disposable, Action finisher) {
        addDisposable(disposable, finisher);
    }

    public void subscribeGuarded(Disposable disposable, Action finisher) {
        addDisposable(disposable, finisher);
    }

    // Company and account events: the handlers, each on the socket event it handles.

    /** Registers the company and account handlers on the socket, replacing earlier ones. */
    public void registerCompanyListeners() {
        VaultPresenter presenter = (VaultPresenter) this;
        for (String event : new String[] {"closeMykiAccount", "joinedCompany", "archiveEmployee", "updateCompanyVault.status",
                "batchJoinedCompany", "batchArchiveEmployee"}) {
            messenger.off(event);
        }
        messenger.on("closeMykiAccount", new CloseMykiAccountHandler(presenter));
        messenger.on("joinedCompany", new JoinedCompanyListener(presenter));
        messenger.on("archiveEmployee", new ArchiveEmployeeHandler(presenter));
        messenger.on("updateCompanyVault.status", new UpdateCompanyVaultStatusListener(presenter));
        messenger.on("batchJoinedCompany", new BatchJoinedCompanyCallback(presenter));
        messenger.on("batchArchiveEmployee", new BatchArchiveEmployeeHandler(presenter));
    }

    /** Tells the user what the server changed: a notification named after the event's company. */
    public void displayNotification(JSONObject data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("company", "Company", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(data.optString("companyUuid").hashCode(), new Notification.Builder(context, "company")
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(data.optString("companyName")).build());
    }

    /**
     * The account is closed: the server is told (CloseAccountCompletable), then the session ends;
     * the open screens wipe the vault and return to sign-up (LogUserOutEvent).
     */
    public void closeAccount() {
        disposables.add(Completable.create(new CloseAccountCompletable((VaultPresenter) this))
                .subscribeOn(schedulers.ioScheduler())
                .subscribe(() -> eventBus.post(new LogUserOutEvent()),
                        e -> app.common.AppLogger.logException("MykiPresenter::closeAccount error", e)));
    }
}
