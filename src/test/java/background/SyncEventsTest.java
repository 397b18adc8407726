package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Intent;

import app.jwt.Jwt;
import app.jwt.JwtClaims;
import app.jwt.PeerSyncData;
import app.jwt.SyncMessage;
import app.model.AccessList;
import app.model.OperationScope;
import app.security.HybridCrypto;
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

/** The background service's presenter applies what another device of the account tells it over the socket. */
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
        // The background service of this test lets its socket go, so it answers no later test's events.
        if (app.mykiService != null) ((co.valrifen.android.base.api.MykiService) app.mykiService).onDestroy();
        if (other != null) other.disconnect();
        if (controller != null) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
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
    public void anotherDevicesSyncStatusAndSyncRequestAreApplied() throws Exception {
        startService();
        SocketClient socket = app.appComponent.tokenStore();
        assertTrue(await(() -> socket.connected));

        // A second device of the account: this device approves it, it signs in.
        String second = "second-" + System.nanoTime();
        BlockingQueue<JSONObject> replies = new LinkedBlockingQueue<>();
        other = IO.socket(System.getProperty("app.server.url"));
        other.on("connection.ready.cb", args -> replies.add((JSONObject) args[0]));
        other.on("authenticate", args -> replies.add((JSONObject) args[0]));
        BlockingQueue<JSONObject> available = new LinkedBlockingQueue<>();
        other.on("peerSyncAvailable", args -> available.add((JSONObject) args[0]));
        other.connect();
        other.emit("connection.ready", new JSONObject().put("code", "code-" + second)
                .put("device", new JSONObject().put("uuid", second)));
        assertEquals("success", replies.poll(10, TimeUnit.SECONDS).getString("status"));
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        java.security.KeyPair secondKeys = keys.generateKeyPair();
        String publicKey = android.util.Base64.encodeToString(secondKeys.getPublic().getEncoded(), android.util.Base64.NO_WRAP);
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

        // The main screen, opened again on the live session, pulls the access lists (peer_sync/get): the personal
        // folder's scope names the second device, which this device stores with its key, subscribed to the scope.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        String self = SignUp.prefs().getString("deviceUuid", "");
        String scope;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            scope = realm.where(AccessList.class).equalTo("device.uuid", self).findFirst().getScope().getUuid();
        }
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                AccessList access = realm.where(AccessList.class).equalTo("device.uuid", second).findFirst();
                return access != null && access.getSubscribed() && scope.equals(access.getScope().getUuid())
                        && publicKey.equals(access.getDevice().getKeys().first().getEncryptionKey());
            }
        }));

        // The second device reports its sync of the scope; this device records it.
        other.emit("peerSyncStatus", new JSONObject().put("event", "peerSync").put("scope", scope).put("lastSync", 4242L));
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                AccessList access = realm.where(AccessList.class).equalTo("device.uuid", second).findFirst();
                return access != null && access.getLastSync() == 4242L;
            }
        }));

        // It asks for a sync from its last one: this device, whose vault synced since, records that and runs the
        // scope's sync pass, whose peer-sync token the server queues for the second device and announces to it.
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.where(AccessList.class).equalTo("device.uuid", self)
                    .findFirst().setLastSync(System.currentTimeMillis()));
        }
        other.emit("peerSyncRequest", new JSONObject().put("scope", scope).put("lastSync", 4243L));
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(AccessList.class).equalTo("device.uuid", second).findFirst().getLastSync() == 4243L;
            }
        }));
        JSONObject announced = available.poll(10, TimeUnit.SECONDS);
        assertNotNull(announced);

        // The second device syncs the scope for this one: its signed peer-sync token, encrypted for this device, goes to
        // the server, which announces it (peerSyncAvailable); this device pulls and applies it, recording the sync.
        long issuedAt = System.currentTimeMillis();
        SyncMessage message;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            OperationScope personal = realm.copyFromRealm(realm.where(OperationScope.class).equalTo("uuid", scope).findFirst());
            message = new SyncMessage(null, new JwtClaims(second, self, 0L, issuedAt, issuedAt + 60000L, "peerSync", personal));
        }
        message.handler = new PeerSyncData();
        Jwt jwt = new Jwt(message, message);
        HybridCrypto.initialize();
        jwt.encrypt(android.util.Base64.encodeToString(HybridCrypto.getPublicKey().getEncoded(), android.util.Base64.NO_WRAP));
        jwt.sign();
        String[] parts = jwt.serialize().split("\\.");
        java.security.Signature signature = java.security.Signature.getInstance("SHA256withRSA");
        signature.initSign(secondKeys.getPrivate());
        signature.update((parts[0] + "." + parts[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String token = parts[0] + "." + parts[1] + "." + android.util.Base64.encodeToString(signature.sign(), android.util.Base64.NO_WRAP);
        try (okhttp3.Response posted = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("app.server.url").replaceAll("/+$", "") + "/peer_sync/batch")
                .post(new okhttp3.FormBody.Builder().add("jwt", new org.json.JSONArray().put(token).toString()).build()).build()).execute()) {
            assertEquals(200, posted.code());
        }
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(AccessList.class).equalTo("device.uuid", second).findFirst().getLastSync() == issuedAt;
            }
        }));
    }
}
