package app.valrifen.presenter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import app.common.AppLogger;
import app.common.TextHelpers;
import app.security.AesCrypto;
import app.security.HybridCrypto;
import app.domain.AccessListRepository;
import app.domain.DeviceRepository;
import app.domain.OperationScopeRepository;
import app.model.OperationScope;
import app.model.ItemRecord;
import app.model.Tag;
import app.model.UserLink;
import app.model.Workspace;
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
import app.sync4.RealmConfigPreferencesHolder;
import app.tracing.Trace;
import app.tracing.TraceFinisher;
import app.tracing.Tracer;

import com.selrovel.core.data.events.MetaDataEvent;
import com.selrovel.core.data.remote.metadata.BatchUpdateMetadataAndSecurity;
import com.selrovel.core.utils.casbin.CasbinManager;

import event.ItemsChangedEvent;
import app.accounts.AccountDeleteTask;
import event.SyncLoaderEvent;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app-wide sync presenter of the background service (MykiService), the push service and the
 * notification actions: it listens to the server's socket events for this device (peer-sync
 * tokens, statuses and requests), runs the sync passes per scope (PerformSyncCompletable), posts
 * their tokens (peer_sync/batch), answers the requests of paired browser extensions, and applies the
 * server's company and account events (joined or archived companies, vault status, a closed account). The
 * handlers of this package reach its collaborators through the fields. One instance
 * (SyncComponent builds a VaultPresenter; MainPresenter and MykiPresenter are the names other
 * handlers know it by).
 */
public class MykiPresenter {
    public final SocketClient messenger;
    public final EventBus eventBus;
    public final Context context;
    public final UserPreferences session;
    public final DatabaseModel repository;
    public final SyncRepository itemFactory;
    public final AccessListRepository scopeStore;
    /** The same access lists, under the name the status handler records peers' lastSync under. */
    public final AccessListRepository peerSyncManager;
    public final DeviceRepository peerSyncStore;
    public final ScopeTrustStore trustStore;
    public final Tracer perfTracer;
    public final SchedulerProvider schedulers;
    public final ItemScopeRepository realmSource;
    public final SyncApi apiService;
    public final SocketClient lifecycle;
    public final CasbinManager casbinManager;
    /** Applies received peer-sync tokens (check / toApiCall). */
    public final PeerSyncUseCase permissionChecker;
    public final PeerSyncCoordinator peerSyncCoordinator;
    public final PeripheralLoader2 continuousBackupUseCase;

    /** The service the presenter runs for (bound in MykiService.onStartCommand), or null. */
    public Object view;
    public boolean syncPending;
    public boolean syncTriggered;
    public boolean consumingPeerSync;
    public boolean notificationsEnabled = true;
    /** The socket handlers are on (registerListeners), once for the presenter. */
    public boolean listenersRegistered;
    /** A push request opened the socket for itself (connectInstantSocket) / the sync handlers are on. */
    public boolean instantSocketEnabled;
    public boolean registeredForSync;
    public final SyncStatus syncStatus = new SyncStatus();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Delayed sync runs per scope uuid, and when each scope was last scheduled. */
    public final HashMap<String, Runnable> scheduledRunnables = new HashMap<>();
    public final HashMap<String, Long> lastScheduledTimes = new HashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public MykiPresenter(SocketClient socketClient, EventBus eventBus, Context context, UserPreferences userPreferences,
                         DatabaseModel databaseModel, SyncRepository syncRepository, AccessListRepository accessListRepository,
                         DeviceRepository deviceRepository, OperationScopeRepository operationScopeRepository, Tracer tracer,
                         SchedulerProvider schedulerProvider, ItemScopeRepository itemScopeRepository, SyncApi syncApi,
                         SocketClient socketClient2, CasbinManager casbinManager, PeerSyncUseCase peerSyncUseCase,
                         PeerSyncCoordinator peerSyncCoordinator, PeripheralLoader2 peripheralLoader2) {
        this.messenger = socketClient;
        this.eventBus = eventBus;
        this.context = context;
        this.session = userPreferences;
        this.repository = databaseModel;
        this.itemFactory = syncRepository;
        this.scopeStore = accessListRepository;
        this.peerSyncManager = accessListRepository;
        this.peerSyncStore = deviceRepository;
        this.trustStore = new ScopeTrustStore(operationScopeRepository, itemScopeRepository);
        this.perfTracer = tracer;
        this.schedulers = schedulerProvider;
        this.realmSource = itemScopeRepository;
        this.apiService = syncApi;
        this.lifecycle = socketClient2;
        this.casbinManager = casbinManager;
        this.permissionChecker = peerSyncUseCase;
        this.peerSyncCoordinator = peerSyncCoordinator;
        this.continuousBackupUseCase = peripheralLoader2;
    }

    /** Whether sync passes may run (a disabled sync still records the local timestamps). */
    public static final class SyncStatus {
        public boolean enabled = true;
    }

    /** Registers the socket handlers and connects; the service calls it once. */
    public void initialize() {
        registerListeners();
        messenger.connect();
    }

    /**
     * The one place where the presenter's socket handlers are registered, one handler per event.
     * The notification receiver calls it on every action: the handlers go on once.
     */
    public void registerListeners() {
        if (listenersRegistered) {
            return;
        }
        listenersRegistered = true;
        VaultPresenter presenter = (VaultPresenter) this;
        messenger.on("peerSync", new PeerSyncEventListener(presenter));
        messenger.on("peerSyncStatus", new PeerSyncStatusHandler(presenter));
        messenger.on("peerSyncRequest", args -> {
            SocketClient.ArgsGuard.check(args);
            JSONObject request = (JSONObject) args[0];
            AppLogger.logIncoming("MykiPresenter::onPeerSyncRequest peerSyncRequest", null);
            handler.post(new PeerSyncRequestTask(presenter, request.optString("scope"), request.optString("audience"),
                    request.optLong("lastSync")));
        });
        // The company and account events.
        messenger.on("closeMykiAccount", new CloseMykiAccountHandler(presenter));
        messenger.on("joinedCompany", new JoinedCompanyListener(presenter));
        messenger.on("archiveEmployee", new ArchiveEmployeeHandler(presenter));
        messenger.on("updateCompanyVault.status", new UpdateCompanyVaultStatusListener(presenter));
        messenger.on("batchJoinedCompany", new BatchJoinedCompanyCallback(presenter));
        // Another user joined a company: the paired extensions are told (portalEvent).
        messenger.on("userJoinedCompany", new PortalJoinListener(presenter));
        messenger.on("batchArchiveEmployee", new BatchArchiveEmployeeHandler(presenter));
        messenger.on("deleteAccount", new DeleteAccountListener(presenter));
        // A paired extension's requests (unlock, scanner actions, items to add).
        messenger.on("data", new PeerDataListener(presenter));
        // A portal's item requests, queued and served in order.
        messenger.on("handlePortalItemEvent", new PortalItemEventListener(presenter));
        // A company reclaim the server verified is queued with the portal item requests.
        messenger.on("verifyReclaimCompany", new ReclaimCompanyListener(presenter));
        // Company data: an update, or the word that updates wait (fetched with getUpdateCompanyData).
        messenger.on("updateCompanyData", new UpdateCompanyDataHandler(presenter));
        messenger.on("updateCompanyDataAvailable", new UpdateCompanyDataCallback(presenter));
        messenger.on("deauthPeripherals", new DeAuthPeripheralsCallback(presenter));
        // The server's list of the paired extensions, reconciled with the stored ones.
        messenger.on("peripherals", new PeripheralsListener(presenter));
        // Peer-sync tokens wait for this device on the server: they are pulled and applied.
        messenger.on("peerSyncAvailable", new PeerSyncAvailableListener(presenter));
        messenger.on("peerConnectResponse", new PeerConnectResponseListener(presenter));
        // A paired extension asks for the vault's changes since its last sync, and acknowledges them.
        messenger.on("sync", new SyncListener(presenter));
        messenger.on("syncSuccess", new SyncSuccessListener(presenter));
        // A new device asks to be registered to this account.
        messenger.on("deviceRegistrationRequest", new DeviceRegistrationListener(presenter));
        // An item a paired extension saved (added or changed), encrypted with its key.
        messenger.on("updateData", new UpdateDataListener(presenter));
        // A request the server completed: the peers are asked to sync, the answer handed on (each when enabled).
        messenger.on("requestCompleted", new RequestCompletedCallback(presenter));
    }

    /** The continuous backup to the paired extensions (the vault backed up under each one's ki), after a change. */
    public void continuousBackup() {
        disposables.add(continuousBackupUseCase.execute().subscribeOn(schedulers.ioScheduler())
                .subscribe(new ContinuousBackupConsumer(),
                        new ContinuousBackupErrorConsumer(this, perfTracer.startTrace("mykiPresenter.continuousBackup"))));
    }

    /** Tells the user what the server changed: a notification named after the event's company. */
    public void displayNotification(JSONObject data) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel("company", "Company", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(data.optString("companyUuid").hashCode(), new Notification.Builder(context, "company")
                .setSmallIcon(context.getApplicationInfo().icon).setContentTitle(data.optString("companyName")).build());
    }

    /**
     * The account is closed: the server is told (CloseAccountCompletable), the vault and the session
     * are wiped (as the screens' wipe-data use case does), then the session ends (AccountDeleteTask:
     * the socket's disconnect, on which SyncTriggerListener posts LogUserOutEvent once, and the open
     * screens return to sign-up).
     */
    public void closeAccount() {
        disposables.add(Completable.create(new CloseAccountCompletable((VaultPresenter) this))
                .andThen(Completable.create(new RealmConfigPreferencesHolder(repository.realmConfig, session)::wipeAppData))
                .subscribeOn(schedulers.ioScheduler())
                .subscribe(new AccountDeleteTask(this),
                        e -> AppLogger.logException("MykiPresenter::closeAccount error", e)));
    }

    /** A portal's item request is being served (processNextPortalItem); another one only queues. */
    public boolean portalItemRunning;

    /**
     * Serves the queued portal item requests (HANDLE_PORTAL_ITEM_EVENT) in order: each is answered on
     * requestUserItem with its stored login (its name and username; the request names no key to encrypt
     * secrets for), or "item unavailable".
     */
    public synchronized void processNextPortalItem() {
        portalItemRunning = true;
        for (String request; (request = repository.takeQueuedEvent("HANDLE_PORTAL_ITEM_EVENT")) != null; ) {
            try {
                JSONObject data = new JSONObject(request);
                Workspace login = repository.findAccount(data.optString("uuid"));
                JSONObject answer = new JSONObject().put("id", data.optString("id")).put("uuid", data.optString("uuid"));
                if (login == null) {
                    answer.put("status", "error").put("msg", "item unavailable");
                } else {
                    answer.put("status", "success").put("item", new JSONObject().put("uuid", login.getUuid())
                            .put("accountType", 1).put("name", login.getName()).put("username", login.getUsername()));
                }
                AppLogger.logOutgoing("MykiPresenter::processNextPortalItem requestUserItem", null);
                messenger.send(answer, "requestUserItem");
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::processNextPortalItem JSONException", e);
            }
        }
        portalItemRunning = false;
    }

    /** The company-data updates are being applied (processNextUpdateCompanyData); another one only queues. */
    public boolean batchUpdateRunning;

    /** The company data the server handed (getUpdateCompanyData): each update queued and applied in order. */
    public static void handleDataArray(VaultPresenter presenter, JSONArray data) {
        for (int i = 0; i < data.length(); i++) {
            Trace trace = presenter.perfTracer.startTrace("mykiPresenter.handleDataArray");
            presenter.addDisposable(Completable.create(new BatchUpdateCompanyDataCompletable(presenter, data.optJSONObject(i)))
                    .subscribeOn(presenter.schedulers.computationScheduler())
                    .subscribe(new UpdateDataCompletionTask(presenter, trace), new JoinedCompanyErrorConsumer(presenter, trace)),
                    new TraceFinisher(presenter.perfTracer, trace));
        }
    }

    /** Applies the queued company-data updates (BATCH_UPDATE_COMPANY_DATA_EVENT) in order, as updateCompanyData events. */
    public synchronized void processNextUpdateCompanyData() {
        batchUpdateRunning = true;
        for (String update; (update = repository.takeQueuedEvent("BATCH_UPDATE_COMPANY_DATA_EVENT")) != null; ) {
            try {
                new UpdateCompanyDataHandler(this).call(new Object[] {new JSONObject(update)});
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::processNextUpdateCompanyData JSONException", e);
            }
        }
        batchUpdateRunning = false;
    }

    /** The server changed the vault: the item lists load again. */
    public void reloadData() {
        eventBus.post(new ItemsChangedEvent());
    }

    /** Sends the presenter's requests on the socket: setHeader(data, event) emits the event with its data. */
    public final SyncMessenger syncMessenger = new SyncMessenger();

    public final class SyncMessenger {
        public void setHeader(JSONObject data, String event) {
            messenger.send(data, event);
        }

        public void flush() {
            try {
                requestPeerSync();
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::flush JSONException", e);
            }
        }
    }

    /** Runs a sync pass for each scope (PerformSyncCompletable) over syncStart..syncEnd. */
    public void handlePortalItems(List<OperationScope> scopes, long syncStart, long syncEnd, String audience, String owner) {
        for (OperationScope scope : scopes) {
            Disposable disposable = Completable.create(new PerformSyncCompletable(syncStart, syncEnd, scope, (VaultPresenter) this))
                    .subscribeOn(schedulers.ioScheduler())
                    .subscribe(() -> AppLogger.logDebug("MykiPresenter::performSync done " + scope.getUuid()),
                            e -> AppLogger.logException("MykiPresenter::performSync error", e));
            disposables.add(disposable);
        }
    }

    /** Runs the sync pass of one scope again after delay ms, unless another run replaces it. */
    public void schedulePerformSync(long delay, OperationScope scope, long syncStart, long syncEnd) {
        Runnable runnable = new SyncScopeRunnable(syncStart, syncEnd, scope, (VaultPresenter) this);
        Runnable previous = scheduledRunnables.put(scope.getUuid(), runnable);
        if (previous != null) {
            handler.removeCallbacks(previous);
        }
        lastScheduledTimes.put(scope.getUuid(), System.currentTimeMillis());
        handler.postDelayed(runnable, delay);
    }

    public boolean getInstantSocketEnabled() {
        return instantSocketEnabled;
    }

    public boolean isRegisteredForSync() {
        return registeredForSync;
    }

    /** Connects the socket unless it is connected. */
    public void connectSocket() {
        messenger.setAlive();
    }

    /** Puts the sync handlers on the socket (a push woke the app). */
    public void registerForSync() {
        registerListeners();
        registeredForSync = true;
    }

    /** Opens the socket for a push request: asks the server for the request, or connects first. */
    public void connectInstantSocket(String requestId) {
        instantSocketEnabled = true;
        if (messenger.connected) {
            try {
                AppLogger.logOutgoing("MykiPresenter requestRequest", null);
                messenger.send(new JSONObject().put("requestId", requestId), "requestRequest");
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::connectInstantSocket error", e);
            }
        } else {
            messenger.connect();
        }
    }

    /** Ends the session a push request opened (connectInstantSocket): the next push request opens its own. */
    public void clearSession() {
        instantSocketEnabled = false;
    }

    /** A company vault-status update was applied (RealmDeleteTask, RealmTransactionTask): the item lists load again. */
    public void finishVaultStatusUpdate() {
        reloadData();
    }

    /** This device as the issuer of the tokens it signs. */
    public final DeviceIdentity deviceIdentity = new DeviceIdentity();

    public final class DeviceIdentity {
        public String getId() {
            return session.getDeviceUuid();
        }
    }

    /**
     * Answers a peripheral's unlock request (PeerDataListener's "unlock"): its "data" event, encrypted
     * with the peripheral's key; doNotUnlock answers "denied".
     */
    public void unlockExtension(String authKi, String requestId, Boolean doNotUnlock) {
        try {
            JSONObject data = new JSONObject().put("requestId", requestId).put("status", doNotUnlock ? "denied" : "approved");
            sendToPeripheral(authKi, new JSONObject().put("event", "unlock").put("data", data));
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::unlockExtension error", e);
        }
    }

    /**
     * A paired extension's batchAddItems with its folders: the folders are stored (each in the profile it
     * names), then its items are imported (EventEmitTask).
     */
    public void addPeripheralFolders(String authKi, JSONObject data) {
        Trace trace = perfTracer.startTrace("mykiPresenter.addPeripheralFolders");
        addDisposable(Completable.fromAction(() -> repository.saveFolders(data.optJSONArray("folders")))
                .subscribeOn(schedulers.ioScheduler())
                .subscribe(new EventEmitTask((MainPresenter) this, data, authKi, trace),
                        e -> AppLogger.logException("MykiPresenter::addPeripheralFolders error", e)),
                new TraceFinisher(perfTracer, trace));
    }

    /** A paired extension's items, imported as a batch of its ki (BatchAddUserItemCallback, "peripheral_import"). */
    public void addImportedItemsFromBE(String authKi, JSONObject data) throws JSONException {
        new BatchAddUserItemCallback(this).call(data.put("origin", "peripheral_import").put("authKi", authKi));
    }

    /** A login, card or note of a batch (BatchAddUserItemCallback): with batch, stored by the repository's next commit. */
    public JSONObject addAccount(String origin, String authKi, JSONObject item, boolean batch, boolean notify) {
        repository.addAccount(item, batch);
        return item;
    }

    public JSONObject addCreditCard(String origin, JSONObject item, boolean batch) {
        repository.addPaymentCard(item, batch);
        return item;
    }

    public JSONObject addNote(String origin, JSONObject item, boolean batch) {
        repository.addSecureNote(item, batch);
        return item;
    }

    /** An item a paired extension saved (UpdateDataCompletable): stored now, added or updated. */
    public void saveAccount(String origin, String authKi, JSONObject item, boolean batch, boolean notify) {
        addAccount(origin, authKi, item, batch, notify);
    }

    public void savePaymentCard(String origin, JSONObject item, boolean batch) {
        addCreditCard(origin, item, batch);
    }

    public void saveIdentity(String origin, JSONObject item) {
        repository.addIdentity(item);
    }

    public void saveSecureNote(String origin, JSONObject item, boolean batch) {
        addNote(origin, item, batch);
    }

    /** The request an extension's save answered is done (as a batch's, sendAcknowledgment). */
    public void completeRequest(String requestId) throws JSONException {
        sendAcknowledgment(requestId);
    }

    /** The sync passes of the scopes a save touched (handlePortalItems). */
    public void performSync(List<OperationScope> scopes, long syncStart, long syncEnd, String audience, String owner) {
        handlePortalItems(scopes, syncStart, syncEnd, audience, owner);
    }

    /** The request a batch answered is done: the server is told (requestCompleted). */
    public void sendAcknowledgment(String requestId) throws JSONException {
        AppLogger.logOutgoing("MykiPresenter requestCompleted", null);
        messenger.send(new JSONObject().put("requestId", requestId), "requestCompleted");
    }

    /** The item lists load again. */
    public void notifyItemsChanged() {
        eventBus.post(new ItemsChangedEvent());
    }

    /** After a batch: the peers are asked to sync (syncMessenger.flush) / the batch is handed on (relayResponse); set by nothing yet. */
    public boolean syncEnabled;
    public boolean relayEnabled;

    public void relayResponse(JSONObject response) {
        messenger.send(response, "requestCompleted");
    }

    /** Sends an event to a paired peripheral over the socket ("data": its ki and the encrypted event). */
    public void sendToPeripheral(String authKi, JSONObject event) throws JSONException {
        ItemRecord peripheral = repository.findPeripheral(authKi);
        if (peripheral == null) {
            AppLogger.logDebug("MykiPresenter::sendToPeripheral no peripheral");
            return;
        }
        HybridCrypto.randomIv();
        String data = AesCrypto.encryptString(Base64.encodeToString(event.toString().getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP), AesCrypto.toKeySpec(peripheral.getKey()), 2, 2);
        AppLogger.logOutgoing("MykiPresenter data", null);
        messenger.send(new JSONObject().put("authKi", authKi).put("data", data), "data");
    }

    /** Grants an item-access request (requestUserItem): the item, encrypted for the requesting peripheral. */
    public void grantUserRequestItem(String authKi, String requestId, String itemUuid, String peripheralRequestId,
                                     int accountType, boolean all) {
        Workspace login = repository.findAccount(itemUuid);
        try {
            JSONObject item = new JSONObject().put("uuid", itemUuid).put("accountType", accountType).put("all", all);
            JSONObject answer = new JSONObject().put("id", peripheralRequestId).put("status", "success");
            if (login != null) {
                item.put("username", login.getUsername()).put("password", login.getPassword())
                        .put("additionalInfo", login.getAdditionalInfo());
            } else {
                answer.put("status", "error").put("msg", "item unavailable");
            }
            postPeripheralAnswer("requestUserItem", authKi, requestId, answer, item);
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::grantUserRequestItem JSONException", e);
        }
    }

    /** Grants a credential request: the login's username, password and notes, encrypted for the peripheral. */
    public void grantCredentialsPost(String authKi, String requestId, String itemUuid, String peripheralRequestId,
                                     boolean all) {
        Workspace login = repository.findAccount(itemUuid);
        if (login == null) {
            AppLogger.logDebug("MykiPresenter::grantCredentialsPost no account");
            return;
        }
        try {
            JSONObject credentials = new JSONObject().put("username", login.getUsername())
                    .put("password", login.getPassword()).put("additionalInfo", login.getAdditionalInfo());
            postPeripheralAnswer("credentials", authKi, requestId, new JSONObject().put("id", peripheralRequestId)
                    .put("uuid", login.getUuid()).put("status", "success").put("trusted", all), credentials);
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::grantCredentialsPost JSONException", e);
        }
    }

    /**
     * Posts an answer to a peripheral's request as the notification receiver's deny does: a token to
     * "ext_" + its ki, {"evt": event, "dat": answer with the encrypted data}, signed by this device.
     */
    private void postPeripheralAnswer(String event, String authKi, String requestId, JSONObject answer, JSONObject data)
            throws JSONException {
        ItemRecord peripheral = repository.findPeripheral(authKi);
        if (peripheral == null) {
            AppLogger.logDebug("MykiPresenter::postPeripheralAnswer no peripheral");
            return;
        }
        JSONObject claims = new JSONObject().put("iss", deviceIdentity.getId()).put("aud", "ext_" + authKi)
                .put("rid", requestId).put("iat", System.currentTimeMillis());
        HybridCrypto.initialize();
        answer.put("data", AesCrypto.encryptString(Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP), AesCrypto.toKeySpec(peripheral.getKey()), 2, 2));
        String unsignedToken = Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP)
                + "." + Base64.encodeToString(new JSONObject().put("evt", event).put("dat", answer).toString()
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String jwt = unsignedToken + "." + HybridCrypto.sign(unsignedToken);
        apiService.postJwt(new FormBody.Builder().add("jwt", jwt).build()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppLogger.logDebug("MykiPresenter::" + event + " answer response code : " + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLogger.logException("MykiPresenter::" + event + " answer onFailure", t);
            }
        });
    }

    /** A portal's credential request granted from the notification: the login's credentials, or "no account". */
    public void handleCredentialsRequest(String requestId, String credentialId, String accountEvent, String authKi,
                                         String itemUuid) {
        ItemRecord peripheral = repository.findPeripheral(authKi);
        Workspace login = repository.findAccount(itemUuid);
        if (login == null || peripheral == null) {
            noAccountFoundForCredentials(credentialId, accountEvent, itemUuid);
            return;
        }
        grantAccountCredentialsRequest(requestId, credentialId, accountEvent, peripheral, login);
    }

    /** The portal's credential request names no stored login. */
    public void noAccountFoundForCredentials(String credentialId, String accountEvent, String itemUuid) {
        try {
            messenger.send(new JSONObject().put("id", credentialId).put("uuid", itemUuid).put("accountEvent", accountEvent)
                    .put("status", "error").put("msg", "item unavailable"), "credentials");
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::noAccountFoundForCredentials error", e);
        }
    }

    public void grantAccountCredentialsRequest(String requestId, String credentialId, String accountEvent,
                                               ItemRecord peripheral, Workspace login) {
        answerCredentialRequest(credentialId, accountEvent, peripheral, login.getUuid(), true);
        repository.updateRequestLog(login, requestId, 0, true);
    }

    public void denyAccountCredentialsRequest(String requestId, String credentialId, String accountEvent, Workspace login) {
        answerCredentialRequest(credentialId, accountEvent, null, login.getUuid(), false);
        repository.updateRequestLog(login, requestId, 1, true);
    }

    public void grantCardCredentialRequest(String requestId, String credentialId, String accountEvent,
                                           ItemRecord peripheral, Tag card) {
        answerCredentialRequest(credentialId, accountEvent, peripheral, card.getUuid(), true);
    }

    public void denyCardCredentialRequest(String requestId, String credentialId, String accountEvent, Tag card) {
        answerCredentialRequest(credentialId, accountEvent, null, card.getUuid(), false);
    }

    public void grantNoteCredentialRequest(String requestId, String credentialId, String accountEvent,
                                           ItemRecord peripheral, UserLink note) {
        answerCredentialRequest(credentialId, accountEvent, peripheral, note.getUuid(), true);
    }

    public void denyNoteCredentialRequest(String requestId, String credentialId, String accountEvent, UserLink note) {
        answerCredentialRequest(credentialId, accountEvent, null, note.getUuid(), false);
    }

    /**
     * A portal's item credential request answered (requestUserItem, as the receiver's "item
     * unavailable" answer): granted, the item's uuid goes to the peripheral with the answer.
     */
    private void answerCredentialRequest(String credentialId, String accountEvent, ItemRecord peripheral, String itemUuid,
                                         boolean granted) {
        try {
            JSONObject answer = new JSONObject().put("id", credentialId).put("userAccountEventId", accountEvent)
                    .put("uuid", itemUuid).put("status", granted ? "success" : "error");
            if (!granted) {
                answer.put("msg", "Rejected by Authenticated User");
            } else {
                answer.put("ki", peripheral.getMimeType());
            }
            AppLogger.logOutgoing("MykiPresenter requestUserItem", null);
            messenger.send(answer, "requestUserItem");
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::answerCredentialRequest error", e);
        }
    }

    /** Posts a batch of peer-sync tokens (a JSON array) to peer_sync/batch. */
    public void performSyncPost(String tokens) {
        AppLogger.logDebug("MykiPresenter::performSyncPost");
        apiService.postPeerSyncBatch(new FormBody.Builder().add("jwt", tokens).build()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppLogger.logDebug("MykiPresenter::performSyncPost response code : " + response.code());
                postSyncEvent(false);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLogger.logException("MykiPresenter::performSyncPost onFailure", t);
                postSyncEvent(false);
            }
        });
    }

    /** The scope the vault works in; the personal one again after this device is disconnected. */
    public final ActiveScope activeScope = new ActiveScope();

    public static final class ActiveScope {
        public OperationScope scope;

        public void update(OperationScope scope) {
            this.scope = scope;
        }
    }

    /**
     * Tells the server that a device left a scope of this account ("unsubscribe"); a device that
     * leaves the personal scope leaves the account, and the devices list no longer shows it.
     */
    public void refreshScope(OperationScope scope, String deviceUuid) {
        try {
            String jwt = TextHelpers.buildSignedToken(session.getDeviceUuid(),
                    new JSONObject().put("deviceUuid", deviceUuid).put("scope", scope.getType()), scope, "unsubscribe");
            apiService.postRequest(new FormBody.Builder().add("jwt", jwt).build()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    AppLogger.logDebug("MykiPresenter::refreshScope response code : " + response.code());
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    AppLogger.logException("MykiPresenter::refreshScope onFailure", t);
                }
            });
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::refreshScope JSONException", e);
        }
    }

    /** Records this device's lastSync for the scope and tells the scope's devices (peerSyncStatus). */
    public void updateMyPeerSyncStatus(long lastSync, OperationScope scope) {
        scopeStore.updateAccess(lastSync, scope, session.getDeviceUuid());
        try {
            JSONObject status = new JSONObject();
            status.put("event", "peerSync");
            status.put("scope", scope.getUuid());
            status.put("lastSync", lastSync);
            status.put("audiences", scopeStore.getAccessUuids(scope));
            messenger.send(status, "peerSyncStatus");
        } catch (JSONException e) {
            AppLogger.logException("MykiPresenter::updateMyPeerSyncStatus error", e);
        }
    }

    /** Asks the scopes' peers to sync with this device. */
    public void requestPeerSync() throws JSONException {
        messenger.requestSync();
    }

    public void postSyncEvent(boolean syncing) {
        eventBus.post(new SyncLoaderEvent(syncing));
    }

    /** Keeps a running subscription until the presenter is released; finisher runs then. */
    public void addDisposable(Disposable disposable, Action finisher) {
        disposables.add(disposable);
        disposables.add(Disposable.fromAction(finisher));
    }

    public void addSubscription(Disposable disposable, Action finisher) {
        addDisposable(disposable, finisher);
    }

    public void subscribe(Disposable disposable, Action finisher) {
        addDisposable(disposable, finisher);
    }

    public void subscribeGuarded(Disposable disposable, Action finisher) {
        addDisposable(disposable, finisher);
    }

    /**
     * Changed item metadata or password health (a peer sync changed personal items): the service
     * registers the presenter on the app's bus for it; BatchMetadataUpdateCompletable sends it.
     */
    @Subscribe
    public void onMetaDataEvent(MetaDataEvent event) {
        AppLogger.logDebug("MykiPresenter::onMetaDataEvent");
        disposables.add(Completable.create(new BatchMetadataUpdateCompletable((VaultPresenter) this, event))
                .subscribeOn(schedulers.ioScheduler())
                .subscribe(() -> AppLogger.logDebug("MykiPresenter::onMetaDataEvent sent"),
                        e -> AppLogger.logException("MykiPresenter::onMetaDataEvent error", e)));
    }

    /** The password health of each changed login's folder (batchUpdateMetadataAndSecurity). */
    public List<BatchUpdateMetadataAndSecurity.Folder> buildFolders(List<String> folderIds) {
        List<BatchUpdateMetadataAndSecurity.Folder> folders = new java.util.ArrayList<>();
        for (String folderId : folderIds) {
            folders.add(new BatchUpdateMetadataAndSecurity.Folder(folderId, repository.buildSecurity(folderId)));
        }
        return folders;
    }

    /** Sends item metadata or security data to the server under the given event. */
    public void emitMetaDataRequest(JSONObject metaData, String[] itemIds, String event) {
        String jwt = TextHelpers.buildSignedToken(session.getDeviceUuid(), metaData, null, event);
        apiService.postJwt(new FormBody.Builder().add("jwt", jwt).build()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                AppLogger.logDebug("MykiPresenter::emitMetaDataRequest " + event + " response code : " + response.code());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                AppLogger.logException("MykiPresenter::emitMetaDataRequest onFailure", t);
            }
        });
    }

    /**
     * Pulls what the peers queued for this device (peer_sync/get, answered by PeerSyncsResponseHandler)
     * when a notice was saved (SaveJsonCompletable), one pull at a time: a notice saved during a pull
     * starts the next one when it ends.
     */
    public void processNextPeerSync() {
        synchronized (this) {
            if (consumingPeerSync || !repository.takeSavedJson()) {
                return;
            }
            consumingPeerSync = true;
        }
        String jwt = TextHelpers.buildSignedToken(session.getDeviceUuid(), new JSONObject(), null, "getPeerSyncs");
        PeerSyncsResponseHandler handler = new PeerSyncsResponseHandler((VaultPresenter) this);
        apiService.getPeerSync(new FormBody.Builder().add("jwt", jwt).build()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                handler.onResponse(call, response);
                peerSyncPulled();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                handler.onFailure(call, t);
                peerSyncPulled();
            }
        });
    }

    private void peerSyncPulled() {
        synchronized (this) {
            consumingPeerSync = false;
        }
        processNextPeerSync();
    }

    /** Posts a signed token to the server (peer_sync): post(body).send(callback). */
    public final ApiClient apiClient = new ApiClient();

    public final class ApiClient {
        public PostedToken post(okhttp3.RequestBody body) {
            return callback -> apiService.postPeerSync(body).enqueue(callback);
        }
    }

    public interface PostedToken {
        void send(Callback<String> callback);
    }

    /** The folder policies (CasbinManager) asked about a scope: whether this device may use its folder. */
    public final AccessManager accessManager = new AccessManager();

    public final class AccessManager {
        public boolean isPermitted(OperationScope scope) {
            try (io.realm.Realm realm = io.realm.Realm.getInstance(repository.realmConfig)) {
                return casbinManager.hasAccess(realm.where(app.model.FolderItem.class)
                        .equalTo("uuid", scope.getTargetUuid()).findFirst());
            }
        }
    }

    /** Binds the one view; another one still bound is an error (the caller logs it). */
    public void bindView(Object view) {
        if (this.view != null && this.view != view) {
            throw new IllegalStateException("Previous view is not unbounded! previousView = " + this.view);
        }
        this.view = view;
    }

    public void unbindView(Object view) {
        if (this.view == view) {
            this.view = null;
        }
    }

    /** Ends the presenter's running work (the service is destroyed). */
    public void release() {
        disposables.clear();
    }
}
