package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.core.app.NotificationCompat;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.FolderItem;
import app.folders2.CategoriesFragment;
import app.model.ItemRecord;
import app.model.UserLink;
import app.notification.NotificationsFragment;
import app.model.Workspace;
import app.security.AesCrypto;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.MykiJobIntentService;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.base.notifications.MykiFcmListenerService;
import co.valrifen.android.base.notifications.NotificationReceiver;
import co.valrifen.android.ui.main.MainActivity;

import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static testhost.Waits.await;

import testhost.AddItems;
import testhost.SignUp;

/**
 * A browser extension paired through the screens asks (its item and unlock requests also over the socket, answered on the main screen); the user answers from the notification's buttons; the
 * answer reaches the backend and, through it, the extension (the test's own socket).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;
    private Socket browser;
    private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final String ki = "ki-" + System.nanoTime();
    private String key;
    private int pushes;

    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        // The background service of this test lets its socket go, so it answers no later test's events.
        if (app.mykiService != null) ((co.valrifen.android.base.api.MykiService) app.mykiService).onDestroy();
        if (browser != null) browser.disconnect();
        if (controller != null) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /**
     * The extension shows its pairing code (its ki after a five-character prefix, its auth ki, its key and its id; here
     * its ki stands for all three names); the code, scanned on the more tab's "Connect a browser", pairs it: the app asks
     * the extension, which answers; the app keeps it and shows the devices page.
     */
    private void pairBrowser() throws Exception {
        byte[] raw = new byte[32];
        new SecureRandom().nextBytes(raw);
        key = Base64.encodeToString(raw, Base64.NO_WRAP);
        browser = IO.socket(System.getProperty("app.server.url"));
        BlockingQueue<JSONObject> asked = new LinkedBlockingQueue<>();
        browser.on("scanned", args -> {
            asked.add((JSONObject) args[0]);
            try {
                browser.emit("scanned", new JSONObject().put("status", "success").put("peripheral", new JSONObject().put("uid", ki)
                        .put("ki", ki).put("color", "#FF8800").put("os", "macOS").put("os_version", "14").put("platform", "Mac")
                        .put("browser", "Chrome").put("browser_version", "120").put("extension_version", "9.1")));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        for (String event : new String[]{"requestUserItem", "credentials", "data"}) {
            browser.on(event, args -> {
                try {
                    received.add(new JSONObject().put("event", event).put("args", args[0]));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        }
        browser.connect();
        BlockingQueue<Object> shown = new LinkedBlockingQueue<>();
        browser.emit("device_connected", new Object[]{new JSONObject().put("ki", ki)}, args -> shown.add(args));
        assertNotNull(shown.poll(10, TimeUnit.SECONDS));

        MainActivity activity = controller.get();
        assertTrue(await(() -> app.appComponent.tokenStore().connected));
        activity.binding.settingsTab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView menu = ((help.screen.HelpOptionsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container_content)).binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.pairing.ScanQrFragment pairing = (app.pairing.ScanQrFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        // What the camera hands back for the code.
        pairing.onResult("PAIR:" + ki + "#" + ki + "#" + key + "#" + ki);
        JSONObject request = asked.poll(10, TimeUnit.SECONDS);
        assertNotNull(request);
        assertEquals(ki, AesCrypto.decryptString(request.getString("verification"), AesCrypto.toKeySpec(key), Base64.DEFAULT));
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(ItemRecord.class).equalTo("authKi", ki).count() == 1 && controller.get().selectedTab == 2;
            }
        }));
    }

    /** A push of this kind; the notification's button with this label is pressed. */
    private void answer(String type, String topic, JSONObject params, String uuid, String button) throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("message", "Your browser asks");
        data.put("requestId", "request-" + (++pushes));
        data.put("type", type);
        data.put("topic", topic);
        data.put("params", params.put("authKi", ki).put("uuid", uuid).toString());
        MykiFcmListenerService service = Robolectric.buildService(MykiFcmListenerService.class).create().get();
        // Pushes arrive on a worker thread (the item icon is loaded there).
        Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
        delivery.start();
        delivery.join(30000);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(pushes);
        Intent action = null;
        for (int i = 0; i < NotificationCompat.getActionCount(notification); i++) {
            NotificationCompat.Action a = NotificationCompat.getAction(notification, i);
            if (a.title.toString().equals(button)) action = shadowOf(a.actionIntent).getSavedIntent();
        }
        assertNotNull(button, action);
        new NotificationReceiver().onReceive(app, action);
        assertNull(shadowOf(manager).getNotification(pushes));
    }

    /** The next event the extension receives: its name and the decrypted answer. */
    private JSONObject next() throws Exception {
        JSONObject event = received.poll(10, TimeUnit.SECONDS);
        assertNotNull(event);
        JSONObject args = event.getJSONObject("args");
        JSONObject answer;
        String secret;
        if (args.has("jwt")) {
            JSONObject body = new JSONObject(new String(Base64.decode(args.getString("jwt").split("\\.")[1], Base64.DEFAULT),
                    StandardCharsets.UTF_8));
            answer = body.getJSONObject("dat").put("evt", body.getString("evt"));
            secret = answer.optString("data", null);
        } else {
            answer = new JSONObject();
            secret = args.getString("data");
        }
        if (secret != null) {
            answer.put("iv", secret.split(":")[0]);
            String plain = AesCrypto.decryptString(secret, AesCrypto.toKeySpec(key), Base64.DEFAULT);
            answer.put("decrypted", new String(Base64.decode(plain, Base64.DEFAULT), StandardCharsets.UTF_8));
        }
        return answer.put("event", event.getString("event"));
    }

    @Test
    public void grantDenyAndUnlockFromTheNotificationsReachTheBrowser() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        String name = "Example " + ki;
        AddItems.login(controller.get(), name, "example.com", "anna", "s3cret-pass");
        String login;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            login = realm.where(Workspace.class).equalTo("accountName", name).findFirst().getUuid();
        }
        pairBrowser();

        // The browser asks for the login; Grant hands it the login, encrypted with its key.
        answer("grant_reject", "requestUserItem", new JSONObject().put("eventSource", "requestUserItem")
                .put("peripheralRequestId", "pr-1").put("accountType", 1), login, "Grant");
        JSONObject granted = next();
        assertEquals("requestUserItem", granted.getString("event"));
        assertEquals("success", granted.getString("status"));
        assertEquals("pr-1", granted.getString("id"));
        assertTrue(granted.getString("decrypted"), granted.getString("decrypted").contains("s3cret-pass"));

        // The browser asks for the login's credentials; Reject refuses them.
        answer("grant_reject", "credentialRequest", new JSONObject().put("eventSource", "credentials")
                .put("peripheralRequestId", "pr-2"), login, "Reject");
        JSONObject denied = next();
        assertEquals("credentials", denied.getString("event"));
        assertEquals("error", denied.getString("status"));
        assertEquals("Rejected by Authenticated User", denied.getString("msg"));
        assertEquals(login, denied.getString("uuid"));

        // The browser asks to be unlocked; Unlock answers it over the socket.
        answer("unlock", "unlock", new JSONObject(), login, "Unlock");
        JSONObject unlocked = next();
        assertEquals("data", unlocked.getString("event"));
        JSONObject unlock = new JSONObject(unlocked.getString("decrypted"));
        assertEquals("unlock", unlock.getString("event"));
        assertEquals("approved", unlock.getJSONObject("data").getString("status"));
        assertEquals("request-3", unlock.getJSONObject("data").getString("requestId"));
        // Each answer is encrypted with an IV of its own.
        assertNotEquals(granted.getString("iv"), unlocked.getString("iv"));
    }

    /** Reject on the requests of a browser that is no longer paired answers nothing, and the app goes on. */
    @Test
    public void rejectingTheRequestsOfABrowserNoLongerPaired() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        answer("grant_reject", "requestUserItem", new JSONObject().put("eventSource", "requestUserItem")
                .put("peripheralRequestId", "pr-1").put("accountType", 1), "login-1", "Reject");
        answer("grant_reject", "credentialRequest", new JSONObject().put("eventSource", "credentials")
                .put("peripheralRequestId", "pr-2"), "login-1", "Reject");
    }

    /** The main screen's sheets answer the browser's requests, encrypted with its key. */
    @Test
    public void itemAndUnlockRequestsOverTheSocketAreAnsweredOnTheMainScreen() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AddItems.login(controller.get(), "Mail", "mail.example", "anna", "s3cret-pass");
        String login;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            login = realm.where(Workspace.class).equalTo("accountName", "Mail").findFirst().getUuid();
        }
        pairBrowser();

        // The browser asks for the login; Allow on the main screen's sheet hands it the login, encrypted with its key.
        browser.emit("requestUserItem", new JSONObject().put("id", "pr-1").put("uuid", login).put("accountType", 1)
                .put("userAccountEventId", "event-1").put("authKi", ki).put("_notification", new JSONObject().put("requestId", "request-1")));
        assertTrue(await(() -> controller.get().getAccountHolder() != null && controller.get().getAccountHolder().isAdded()));
        DialogFragment itemSheet = controller.get().getAccountHolder();
        itemSheet.requireView().findViewById(R.id.sheet_second_button).performClick();
        JSONObject granted = next();
        assertEquals("requestUserItem", granted.getString("event"));
        assertTrue(granted.getString("decrypted"), granted.getString("decrypted").contains("s3cret-pass"));
        assertTrue(await(() -> !itemSheet.isAdded()));

        // The browser asks, its request encrypted with its key; the main screen asks the user, Unlock answers it encrypted.
        String request = new JSONObject().put("event", "unlock").put("data", new JSONObject().put("status", "pending")).toString();
        browser.emit("data", new JSONObject().put("authKi", ki)
                .put("data", AesCrypto.encryptString(request, AesCrypto.toKeySpec(key), Base64.NO_WRAP, Base64.NO_WRAP)));
        assertTrue(await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("DialogFragment") != null));
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals(app.getString(R.string.title_unlock_extension),
                ((android.widget.TextView) sheet.requireView().findViewById(R.id.sheet_title)).getText().toString());
        sheet.requireView().findViewById(R.id.sheet_second_button).performClick();
        JSONObject unlocked = next();
        assertEquals("data", unlocked.getString("event"));
        JSONObject unlock = new JSONObject(unlocked.getString("decrypted"));
        assertEquals("unlock", unlock.getString("event"));
        assertEquals("approved", unlock.getJSONObject("data").getString("status"));
    }

    /**
     * The browser's pending request shows the categories' bell and the main screen's count; it is listed behind the
     * bell (a note's row without its icon's number as subtitle), where Decline answers the browser, encrypted with its key.
     */
    @Test
    public void notificationsListAndDeclineARequest() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        AddItems.note(activity, "Door code");
        String note;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            note = realm.where(UserLink.class).equalTo("noteName", "Door code").findFirst().getItemUuid();
        }
        pairBrowser();
        activity.binding.itemsTab.performClick();
        assertTrue(await(() -> shownIn(activity.getSupportFragmentManager().findFragmentById(R.id.container_content),
                R.id.items_categories) instanceof CategoriesFragment));
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        assertEquals(View.GONE, categories.getBinding().notifications.getVisibility());
        browser.emit("requestUserItem", new JSONObject().put("id", "pr-2").put("uuid", note).put("accountType", 41)
                .put("userAccountEventId", "event-2").put("authKi", ki).put("_notification", new JSONObject().put("requestId", "request-2")));
        assertTrue(await(() -> activity.getAccountHolder() != null && activity.getAccountHolder().isAdded()));
        activity.getAccountHolder().dismiss();
        assertEquals(View.VISIBLE, categories.getBinding().notifications.getVisibility());
        assertEquals("1", activity.binding.pendingNotifications.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.pendingNotifications.getVisibility());
        categories.getBinding().notifications.performClick();
        NotificationsFragment notifications = (NotificationsFragment) shownIn(items, R.id.items_categories);
        // Newest first, above the browser's pairing and the two entries sign-up left (account created, PIN changed).
        assertTrue(await(() -> notifications.getAdapter().getItemCount() == 4));
        RecyclerView list = notifications.requireView().findViewById(R.id.notifications_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("", ((TextView) row.findViewById(R.id.notification_subtitle)).getText().toString());
        // The entries by what they tell: the browser connected, the new PIN (its length), the account created.
        assertEquals("Device connected", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.notification_title)).getText().toString());
        View pin = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("PIN changed", ((TextView) pin.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("6-digit PIN", ((TextView) pin.findViewById(R.id.notification_subtitle)).getText().toString());
        assertEquals("Account created", ((TextView) list.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.notification_title)).getText().toString());
        row.findViewById(R.id.notification_decline).performClick();
        JSONObject declined = next();
        assertEquals("requestUserItem", declined.getString("event"));
        assertEquals("{}", declined.getString("decrypted"));
        assertTrue(await(() -> activity.binding.pendingNotifications.getVisibility() == View.GONE));
    }

    private static Fragment shownIn(Fragment host, int container) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void theBrowsersSyncRequestIsAnsweredWithTheVaultAndItsAcknowledgementKept() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        pairBrowser();
        AddItems.note(controller.get(), "Alarm code");

        // The browser asks for what changed since its last sync: the vault's payload with the profiles, encrypted
        // with its key; a later sync gets no note that has not changed since.
        BlockingQueue<JSONObject> syncs = new LinkedBlockingQueue<>();
        browser.on("sync", args -> syncs.add((JSONObject) args[0]));
        JSONObject payload = syncSince(syncs, 0L);
        assertTrue(payload.has("profiles"));
        assertEquals("Alarm code", payload.getJSONObject("updatedItems").getJSONArray("41").getJSONObject(0).getString("nickname"));
        long noted;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            noted = realm.where(app.model.UserLink.class).findFirst().getUser().getLastUpdated() + 1;
        }
        assertEquals(0, syncSince(syncs, noted).getJSONObject("updatedItems").getJSONArray("41").length());

        // It acknowledges the sync: the app keeps the time with the paired browser.
        browser.emit("syncSuccess", new JSONObject().put("authKi", ki).put("timestamp", 4242L));
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(ItemRecord.class).equalTo("authKi", ki).findFirst().getSize() == 4242L;
            }
        }));
    }

    /** The payload the app answers the browser's sync for what changed since [timestamp] with, decrypted. */
    private JSONObject syncSince(BlockingQueue<JSONObject> syncs, long timestamp) throws Exception {
        // Answers to an earlier request (the services of earlier tests answer too) are let go first.
        while (syncs.poll(1, TimeUnit.SECONDS) != null) { }
        browser.emit("sync", new JSONObject().put("authKi", ki).put("timestamp", timestamp));
        JSONObject sync = syncs.poll(10, TimeUnit.SECONDS);
        while (sync != null && !sync.has("authKi")) sync = syncs.poll(10, TimeUnit.SECONDS);
        assertNotNull(sync);
        String plain = AesCrypto.decryptString(sync.getString("data"), AesCrypto.toKeySpec(key), Base64.DEFAULT);
        return new JSONObject(new String(Base64.decode(plain, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    /** Q1: another user joined a company; the paired browser is told, encrypted with its key. */
    @Test
    public void aUserJoiningACompanyIsForwardedToTheBrowser() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        pairBrowser();

        server.BackendServer.sendToAccount(SignUp.prefs().getString("userUuid", null), "userJoinedCompany",
                new JSONObject().put("companyUuid", "company-acme").put("email", "new@acme.test"));
        JSONObject portal = new JSONObject(next().getString("decrypted"));
        assertEquals("portalEvent", portal.getString("event"));
        assertEquals("userJoinedCompany", portal.getJSONObject("data").getString("event"));
        assertEquals("new@acme.test", portal.getJSONObject("data").getJSONObject("data").getString("email"));
    }

    @Test
    public void theBrowsersItemsAndFoldersAreAddedToTheVault() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        pairBrowser();
        String profile;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            profile = realm.where(FolderItem.class).equalTo("uuid", SignUp.personalFolder()).findFirst().owner.itemUuid;
        }

        // The browser sends its items (batchAddItems) with a folder of its own, encrypted with its key; an item's uuid
        // (a UUID, as the browser makes) also gives its row's icon colour.
        String loginUuid = java.util.UUID.randomUUID().toString();
        JSONObject folder = new JSONObject().put("uuid", "folder-" + ki).put("name", "From the browser").put("profileUuid", profile);
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("accountType", 1).put("uuid", loginUuid).put("nickname", "Mail").put("username", "anna")
                        .put("password", "s3cret").put("folderUuid", "folder-" + ki).put("profileUuid", profile))
                .put(new JSONObject().put("accountType", 41).put("uuid", java.util.UUID.randomUUID().toString()).put("nickname", "Wifi")
                        .put("noteContent", "hunter2").put("folderUuid", "folder-" + ki).put("profileUuid", profile));
        String request = new JSONObject().put("event", "batchAddItems").put("data", new JSONObject()
                .put("folders", new JSONArray().put(folder)).put("items", items)).toString();
        browser.emit("data", new JSONObject().put("authKi", ki)
                .put("data", AesCrypto.encryptString(request, AesCrypto.toKeySpec(key), Base64.NO_WRAP, Base64.NO_WRAP)));

        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                Workspace login = realm.where(Workspace.class).equalTo("accountName", "Mail").findFirst();
                return login != null && realm.where(app.model.UserLink.class).equalTo("noteName", "Wifi").count() == 1;
            }
        }));
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Workspace login = realm.where(Workspace.class).equalTo("accountName", "Mail").findFirst();
            assertEquals("anna", login.getUsername());
            assertEquals("From the browser", login.getAccount().getFolderItem().getTitle());
        }

        // It changes the login (updateData, answering its request): the vault has the change and the browser is told.
        BlockingQueue<JSONObject> completed = new LinkedBlockingQueue<>();
        browser.on("requestCompleted", args -> completed.add((JSONObject) args[0]));
        String change = new JSONObject().put("itemType", 1).put("uuid", loginUuid).put("nickname", "Mail").put("username", "anna.b")
                .put("password", "s3cret").put("folderUuid", "folder-" + ki).put("profileUuid", profile).toString();
        browser.emit("updateData", new JSONObject().put("authKi", ki).put("requestId", "rq-1")
                .put("data", AesCrypto.encryptString(change, AesCrypto.toKeySpec(key), Base64.NO_WRAP, Base64.NO_WRAP)));
        JSONObject done = completed.poll(10, TimeUnit.SECONDS);
        assertNotNull(done);
        assertEquals("rq-1", done.getString("requestId"));
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            assertEquals("anna.b", realm.where(Workspace.class).equalTo("accountName", "Mail").findFirst().getUsername());
        }
    }

    @Test
    public void anItemSentUnderAnUnpairedKeyIsRefused() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        pairBrowser();

        // An item under a ki the app never paired: nothing is stored and the server is asked to deauthorize that ki.
        String item = new JSONObject().put("itemType", 41).put("uuid", "note-" + ki).put("nickname", "Planted").toString();
        browser.emit("updateData", new JSONObject().put("authKi", "stranger-" + ki)
                .put("data", AesCrypto.encryptString(item, AesCrypto.toKeySpec(key), Base64.NO_WRAP, Base64.NO_WRAP)));
        String userUuid = SignUp.prefs().getString("userUuid", null);
        assertTrue(await(() -> {
            JSONObject deauth = server.BackendServer.lastSent(userUuid, "deauthPeripherals");
            return deauth != null && ("stranger-" + ki).equals(deauth.optString("ki"));
        }));
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            assertEquals(0, realm.where(app.model.UserLink.class).equalTo("noteName", "Planted").count());
        }
    }
}
