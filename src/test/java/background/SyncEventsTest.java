package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Intent;

import app.model.AccessList;
import app.model.Device;
import app.socket.SocketClient;
import co.valrifen.android.MykiApp;
import co.valrifen.android.MykiJobIntentService;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.ui.main.MainActivity;

import io.realm.Realm;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testhost.SignUp;

/** L3: the background service's presenter applies what another device of the account tells it over the socket. */
@RunWith(RobolectricTestRunner.class)
public class SyncEventsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;
    private Socket other;

    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        if (other != null) other.disconnect();
        if (controller != null) controller.pause().stop().destroy();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** The main screen's start runs the background service (the job's part done as the system would). */
    private void startService() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Intent start = shadowOf(app).getNextStartedService();
        Robolectric.buildService(MykiService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void anotherDevicesSyncStatusIsRecorded() throws Exception {
        startService();
        SocketClient socket = app.appComponent.tokenStore();
        assertTrue(await(() -> socket.connected));

        // A second device of the account: this device approves it, it signs in.
        String second = "second-" + System.nanoTime();
        BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
        other = IO.socket(System.getProperty("app.server.url"));
        other.on("connection.ready.cb", args -> replies.add((JSONObject) args[0]));
        other.on("authenticate", args -> replies.add((JSONObject) args[0]));
        other.connect();
        other.emit("connection.ready", new JSONObject().put("code", "code-" + second)
                .put("device", new JSONObject().put("uuid", second)));
        assertEquals("success", replies.poll(10, TimeUnit.SECONDS).getString("status"));
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        String publicKey = android.util.Base64.encodeToString(keys.generateKeyPair().getPublic().getEncoded(), android.util.Base64.NO_WRAP);
        socket.send(new JSONObject().put("status", "success").put("user", "").put("deviceDetails", new JSONObject()
                .put("uuid", second).put("publicKi", publicKey).put("os", "android").put("platform", "Android")
                .put("name", "Tablet")), "registerDevice");
        String ki = app.appComponent.realmRepository().getToken().getValue();
        JSONObject signedIn = null;
        for (int i = 0; i < 20 && (signedIn == null || !"success".equals(signedIn.optString("status"))); i++) {
            other.emit("authenticate", new JSONObject().put("ki", ki).put("deviceUuid", second));
            signedIn = replies.poll(500, TimeUnit.MILLISECONDS);
        }
        assertNotNull(signedIn);
        assertEquals("success", signedIn.getString("status"));

        // This device knows the second one in its personal folder's scope (as the folder's peers list it).
        String scope;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            scope = realm.where(AccessList.class).findFirst().getScope().getUuid();
            realm.executeTransaction(r -> {
                Device device = new Device();
                device.deviceUuid = second;
                Device stored = r.copyToRealmOrUpdate(device);
                r.copyToRealmOrUpdate(new AccessList(r.where(AccessList.class).findFirst().getScope(), stored));
            });
        }

        // The second device reports its sync of the scope; this device records it.
        other.emit("peerSyncStatus", new JSONObject().put("event", "peerSync").put("scope", scope).put("lastSync", 4242L));
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                AccessList access = realm.where(AccessList.class).equalTo("device.uuid", second).findFirst();
                return access != null && access.getLastSync() == 4242L;
            }
        }));
    }
}
