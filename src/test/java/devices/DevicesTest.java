package devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.net.Uri;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.device.registration.AddDeviceFragment;
import app.devices2.DevicesFragment;
import app.common.TextHelpers;
import app.editdevice.EditDeviceFragment;
import app.model.Device;
import app.pairing.ScanQrFragment;
import app.security.HybridCrypto;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import help.screen.HelpOptionsFragment;
import io.realm.Realm;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.UUID;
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
import org.robolectric.annotation.Config;
import testhost.SignUp;

/** Pairing a new device by its link or token, and the list of this account's devices. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;
    private Socket newDevice;
    private Socket extension;

    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        // The background service of this test lets its socket go, so it answers no later test's events.
        if (app.mykiService != null) ((co.valrifen.android.base.api.MykiService) app.mykiService).onDestroy();
        if (newDevice != null) newDevice.disconnect();
        if (extension != null) extension.disconnect();
        if (controller != null) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private Fragment current() {
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    /** The more tab's pairing entry. */
    private ScanQrFragment openPairing() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().binding.settingsTab.performClick();
        return pairingEntry();
    }

    /** The more tab's pairing entry, clicked on the more tab shown. */
    private ScanQrFragment pairingEntry() {
        RecyclerView menu = ((HelpOptionsFragment) current()).binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        // The pairing entry (numbered 5) is the seventh in the grid.
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        return (ScanQrFragment) current();
    }

    /** A new device connects and shows its pairing link; returns the link. */
    private String newDeviceShowsItsLink(BlockingQueue<Object[]> received, KeyPair keys) throws Exception {
        String uuid = UUID.randomUUID().toString();
        newDevice = IO.socket(System.getProperty("app.server.url"));
        newDevice.on("scannedDevice", args -> received.add(new Object[] {"scannedDevice", args[0]}));
        newDevice.on("confirmDeviceRegistration", args -> received.add(new Object[] {"confirmDeviceRegistration", args[0]}));
        newDevice.connect();
        BlockingQueue<Object> ack = new LinkedBlockingQueue<>();
        newDevice.emit("initiateDeviceRegistration", new Object[] {new JSONObject().put("uuid", uuid).put("rid", "12345")}, args -> ack.add(args));
        assertTrue(ack.poll(10, TimeUnit.SECONDS) != null);
        return new Uri.Builder().scheme("vaultapp").authority("device").appendQueryParameter("uuid", uuid)
                .appendQueryParameter("rid", "12345").appendQueryParameter("pk", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()))
                .appendQueryParameter("os", "14").appendQueryParameter("platform", "Android").build().toString();
    }

    private static Device device(String name) {
        try (Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication()).appComponent.realmConfiguration())) {
            Device device = realm.where(Device.class).equalTo("name", name).findFirst();
            try {
                return device == null ? null : realm.copyFromRealm(device);
            } catch (IllegalArgumentException deletedMeanwhile) {
                return null;
            }
        }
    }

    /** Decrypts what HybridCrypto.encryptToPeer made for [keys]: RSA-wrapped AES key : iv : AES-CBC text. */
    private static String decryptFromPeer(String text, KeyPair keys) throws Exception {
        String[] parts = text.split(":");
        javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] aesKey = rsa.doFinal(Base64.getDecoder().decode(parts[0]));
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aesKey, "AES"),
                new javax.crypto.spec.IvParameterSpec(Base64.getDecoder().decode(parts[1])));
        return new String(aes.doFinal(Base64.getDecoder().decode(parts[2])), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** K2/K3: the link a new device shows, scanned here, is named and registered; the new device gets the account. */
    @Test
    public void aDevicePairedByItsLinkGetsTheAccount() throws Exception {
        ScanQrFragment pairing = openPairing();
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
        String link = newDeviceShowsItsLink(received, keys);

        // What the camera hands back (CameraFragment.ResultListener).
        pairing.onResult(link);
        assertTrue(await(() -> current() instanceof AddDeviceFragment));
        assertEquals("scannedDevice", received.poll(10, TimeUnit.SECONDS)[0]);
        AddDeviceFragment add = (AddDeviceFragment) current();
        assertEquals("Android", add.getBinding().nameInput.getText().toString());

        add.getBinding().nameInput.setText("Work phone");
        add.getBinding().toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        Object[] confirm = received.poll(10, TimeUnit.SECONDS);
        assertEquals("confirmDeviceRegistration", confirm[0]);
        JSONObject user = new JSONObject(decryptFromPeer(((JSONObject) confirm[1]).getString("user"), keys));
        assertEquals(SignUp.prefs().getString("userUuid", null), user.getString("userUuid"));
        assertTrue(await(() -> device("Work phone") != null));
        assertEquals("Android", device("Work phone").getPlatform());
        // The registration's reply (PortalItemResponseHandler) subscribes the new device to this device's scopes: the
        // server queues this device's "subscribed" token for it.
        String uuid = Uri.parse(link).getQueryParameter("uuid");
        java.util.List<String> events = new java.util.ArrayList<>();
        assertTrue(await(() -> {
            org.json.JSONArray tokens = takePeerSyncs(uuid, keys);
            for (int i = 0; i < tokens.length(); i++) {
                events.add(event(tokens.optString(i)));
            }
            return events.contains("subscribed");
        }));

        // The devices list on the home tab shows it among this account's devices, as connected.
        DevicesFragment devices = openDevices();
        assertTrue(await(() -> rowTexts(devices.getBinding().devicesRecyclerView).contains("Work phone")));
        RecyclerView list = devices.getBinding().devicesRecyclerView;
        assertEquals("Connected", rowTexts(list, R.id.device_item_status).get(rowTexts(list).indexOf("Work phone")));
        // The list's scanner takes a new device's link too: that device is asked, the add screen opens, the named device is stored.
        newDevice.disconnect();
        BlockingQueue<Object[]> second = new LinkedBlockingQueue<>();
        devices.onResult(newDeviceShowsItsLink(second, keys));
        assertEquals("scannedDevice", second.poll(10, TimeUnit.SECONDS)[0]);
        assertTrue(await(() -> devicesPane() instanceof AddDeviceFragment));
        AddDeviceFragment fromList = (AddDeviceFragment) devicesPane();
        fromList.getBinding().nameInput.setText("Home tablet");
        fromList.getBinding().toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        assertTrue(await(() -> device("Home tablet") != null));
        // Turning the phone rebuilds the list, which doesn't open the add screen again.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(devicesPane() instanceof DevicesFragment);
    }

    /** A registration the server refuses (the new device no longer waits under the scanned uuid) drops the device stored for it. */
    @Test
    public void aRefusedRegistrationDropsTheDevice() throws Exception {
        ScanQrFragment pairing = openPairing();
        BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
        pairing.onResult(newDeviceShowsItsLink(received, KeyPairGenerator.getInstance("RSA").generateKeyPair()));
        assertTrue(await(() -> current() instanceof AddDeviceFragment));
        assertEquals("scannedDevice", received.poll(10, TimeUnit.SECONDS)[0]);
        BlockingQueue<Object> ack = new LinkedBlockingQueue<>();
        newDevice.emit("initiateDeviceRegistration", new Object[] {new JSONObject().put("uuid", "other").put("rid", "54321")}, args -> ack.add(args));
        assertTrue(ack.poll(10, TimeUnit.SECONDS) != null);

        AddDeviceFragment add = (AddDeviceFragment) current();
        add.getBinding().nameInput.setText("Lost phone");
        add.getBinding().toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        // The device is stored before the registration goes out; the server's refusal takes it out again.
        assertTrue(await(() -> server.BackendServer.lastSent(SignUp.prefs().getString("userUuid", null), "registerDevice") != null));
        assertTrue(await(() -> device("Lost phone") == null));
    }

    /** Pairs a new device by its link under [name], as the test above does; returns its uuid. */
    private String pairByLink(String name, KeyPair keys) throws Exception {
        ScanQrFragment pairing = openPairing();
        String link = newDeviceShowsItsLink(new LinkedBlockingQueue<>(), keys);
        pairing.onResult(link);
        assertTrue(await(() -> current() instanceof AddDeviceFragment));
        AddDeviceFragment add = (AddDeviceFragment) current();
        add.getBinding().nameInput.setText(name);
        add.getBinding().toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        assertTrue(await(() -> device(name) != null));
        return Uri.parse(link).getQueryParameter("uuid");
    }

    /** Opens the devices list on the home tab and waits for its row named [name]; opens that device's edit screen. */
    private EditDeviceFragment openFromDevicesList(String name) throws Exception {
        DevicesFragment devices = openDevices();
        assertTrue(await(() -> rowTexts(devices.getBinding().devicesRecyclerView).contains(name)));
        RecyclerView list = devices.getBinding().devicesRecyclerView;
        list.getChildAt(rowTexts(list).indexOf(name)).performClick();
        assertTrue(await(() -> devicesPane() instanceof EditDeviceFragment
                && name.equals(((EditDeviceFragment) devicesPane()).binding.deviceName.getText().toString())));
        return (EditDeviceFragment) devicesPane();
    }

    /** A POST to the server with a jwt form field; returns the answer's text. */
    private static String post(String path, String jwt) {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(System.getProperty("app.server.url") + "/" + path)
                .post(new okhttp3.FormBody.Builder().add("jwt", jwt).build()).build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the server queued for the device [uuid], fetched the way that device does (peer_sync/get signed with its key). */
    private static org.json.JSONArray takePeerSyncs(String uuid, KeyPair keys) {
        try {
            Base64.Encoder b64 = Base64.getEncoder();
            String unsigned = b64.encodeToString(new JSONObject().put("iss", uuid).put("aud", "ser")
                    .put("iat", System.currentTimeMillis()).toString().getBytes(java.nio.charset.StandardCharsets.UTF_8))
                    + "." + b64.encodeToString("{}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            java.security.Signature rsa = java.security.Signature.getInstance("SHA256withRSA");
            rsa.initSign(keys.getPrivate());
            rsa.update(unsigned.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new JSONObject(post("peer_sync/get", unsigned + "." + b64.encodeToString(rsa.sign()))).getJSONArray("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The event a peer-sync token's header names. */
    private static String event(String token) {
        try {
            return new JSONObject(new String(Base64.getMimeDecoder().decode(token.split("\\.")[0]), java.nio.charset.StandardCharsets.UTF_8)).optString("evt");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The account's devices as the server lists them to this device (getUserDevices). */
    private static String serverDevices() {
        return post("request", TextHelpers.buildSignedToken(SignUp.prefs().getString("deviceUuid", null),
                new JSONObject(), null, "getUserDevices"));
    }

    /**
     * K1/K6/K7: a paired device opened from the devices list on the home tab is renamed (stored, shown, synced to it),
     * then removed here and on the server.
     */
    @Test
    public void aPairedDeviceIsRenamedThenRemoved() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String uuid = pairByLink("Work phone", keys);
        takePeerSyncs(uuid, keys);

        EditDeviceFragment edit = openFromDevicesList("Work phone");
        // A device needs a name: saved without one, the refusal shows and the name stays; back returns to the editor.
        edit.binding.deviceName.setText("");
        edit.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(await(() -> devicesPane() instanceof app.dialogs.ResultFragment));
        assertEquals("The change was not saved.", ((android.widget.TextView) devicesPane().requireView()).getText().toString());
        controller.get().onBackPressed();
        assertTrue(await(() -> devicesPane() == edit && "Work phone".equals(edit.binding.deviceName.getText().toString())));
        assertTrue(device("Work phone") != null);

        edit.binding.deviceName.setText("Home tablet");
        edit.binding.toolbar.getMenu().performIdentifierAction(R.id.action_save, 0);
        assertTrue(await(() -> device("Home tablet") != null && devicesPane() instanceof DevicesFragment));
        // The change is synced to that device: a peer-sync token from this device waits for it.
        assertTrue(await(() -> takePeerSyncs(uuid, keys).length() > 0));

        EditDeviceFragment renamed = openFromDevicesList("Home tablet");
        assertEquals(android.view.View.VISIBLE, renamed.binding.button.getVisibility());
        assertTrue(serverDevices().contains(uuid));
        renamed.binding.button.performClick();
        assertTrue(await(() -> device("Home tablet") == null && !serverDevices().contains(uuid)));
        DevicesFragment devices = openDevices();
        assertTrue(await(() -> rowTexts(devices.getBinding().devicesRecyclerView).size() == 1));
    }

    /** The texts of the rows a list shows. */
    private static java.util.List<String> rowTexts(RecyclerView list) {
        return rowTexts(list, R.id.device_item_name);
    }

    private static java.util.List<String> rowTexts(RecyclerView list, int nameId) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((android.widget.TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return texts;
    }

    /** The token a new device shows, typed here, brings its link (connection.init, connection.do): its add screen opens. */
    @Test
    public void aDeviceFoundByItsTokenOpensTheAddScreen() throws Exception {
        ScanQrFragment pairing = openPairing();
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        String link = newDeviceShowsItsLink(new LinkedBlockingQueue<>(), keys);
        // The new device waits under its token's connection id and answers with its link, encrypted to the asking device.
        String token = "A1B2C3";
        String connectionId = com.google.common.hash.Hashing.sha256().hashString(
                token + "-" + (int) (System.currentTimeMillis() / 86400000L), java.nio.charset.StandardCharsets.UTF_8).toString();
        newDevice.on("connection.init", args -> {
            try {
                String publicKey = ((JSONObject) args[0]).getJSONObject("device").getString("publicKey");
                newDevice.emit("connection.do", new JSONObject().put("data", HybridCrypto.encryptToPeer(link, publicKey)));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        BlockingQueue<Object> ack = new LinkedBlockingQueue<>();
        newDevice.emit("connection.ready", new Object[] {new JSONObject().put("code", connectionId)
                .put("device", new JSONObject().put("uuid", Uri.parse(link).getQueryParameter("uuid")))}, args -> ack.add(args));
        assertTrue(ack.poll(10, TimeUnit.SECONDS) != null);

        pairing.getBinding().tokenEt.setText(token);
        assertTrue(await(() -> current() instanceof AddDeviceFragment));
        assertEquals("Android", ((AddDeviceFragment) current()).getBinding().nameInput.getText().toString());
    }

    /** The texts of the snackbars on the screen. */
    private java.util.List<String> snackbarTexts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(controller.get().getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (view.getId() == com.google.android.material.R.id.snackbar_text) texts.add(((android.widget.TextView) view).getText().toString());
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.add(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        return texts;
    }

    /** A typed token that no device shows is refused with the server's message; nothing is added. */
    @Test
    public void aTokenNoDeviceShowsIsRefused() throws Exception {
        ScanQrFragment pairing = openPairing();
        // Signed in on the socket first, so the server answers the token and not the missing sign-in.
        assertTrue(await(() -> app.appComponent.tokenStore().connected));
        pairing.getBinding().tokenEt.setText("abc123");
        assertTrue(await(() -> snackbarTexts().contains("code_not_found")));
        assertEquals(android.view.View.GONE, pairing.getBinding().progressBar.getVisibility());
        assertTrue(current() == pairing);

        // Skip closes the scan screen: the more tab shows again; so does Cancel.
        pairing.getBinding().skipButton.performClick();
        assertTrue(await(() -> current() instanceof HelpOptionsFragment));
        pairingEntry().getBinding().cancelButton.performClick();
        assertTrue(await(() -> current() instanceof HelpOptionsFragment));
    }

    private static app.model.ItemRecord peripheral(String uuid) {
        try (Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication()).appComponent.realmConfiguration())) {
            app.model.ItemRecord peripheral = realm.where(app.model.ItemRecord.class).equalTo("identifier", uuid).findFirst();
            return peripheral == null ? null : realm.copyFromRealm(peripheral);
        }
    }

    private static String aesDecrypt(String text, byte[] key) throws Exception {
        String[] parts = text.split(":");
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                new javax.crypto.spec.IvParameterSpec(Base64.getDecoder().decode(parts[0])));
        return new String(aes.doFinal(Base64.getDecoder().decode(parts[1])), java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * A browser extension's code, scanned here, pairs it: the extension is asked with its ki, then stored under its
     * id and auth ki, which the server's list of peripherals then confirms; the home tab opens.
     */
    @Test
    public void anExtensionPairedByItsCodeIsStored() throws Exception {
        ScanQrFragment pairing = openPairing();
        startTheBackgroundService();
        String ki = "ki-" + UUID.randomUUID();
        byte[] key = new byte[32];
        new java.security.SecureRandom().nextBytes(key);
        BlockingQueue<Object[]> received = new LinkedBlockingQueue<>();
        extension = IO.socket(System.getProperty("app.server.url"));
        extension.on("scanned", args -> received.add(new Object[] {"scanned", args[0]}));
        extension.connect();
        BlockingQueue<Object> ack = new LinkedBlockingQueue<>();
        extension.emit("device_connected", new Object[] {new JSONObject().put("ki", ki)}, args -> ack.add(args));
        assertTrue(ack.poll(10, TimeUnit.SECONDS) != null);

        // The code the extension shows: its ki (after a five-character prefix), auth ki, key and id.
        pairing.onResult("PAIR:" + ki + "#auth-ki#" + Base64.getEncoder().encodeToString(key) + "#ext-1");
        JSONObject asked = (JSONObject) received.poll(10, TimeUnit.SECONDS)[1];
        assertEquals(ki, aesDecrypt(asked.getString("verification"), key));
        extension.emit("scanned", new JSONObject().put("status", "success").put("peripheral", new JSONObject().put("uid", "ext-1")
                .put("ki", "auth-ki").put("color", "#FF8800").put("os", "macOS").put("os_version", "14").put("platform", "Mac")
                .put("browser", "Chrome").put("browser_version", "120").put("extension_version", "9.1")));

        // The server's list (the background service's reconciliation) keeps it, with its connection date.
        assertTrue(await(() -> peripheral("ext-1") != null && peripheral("ext-1").getModifiedAt() > 0 && controller.get().selectedTab == 2));
        assertEquals("Chrome", peripheral("ext-1").getThumbnailUrl());
        assertEquals("auth-ki", peripheral("ext-1").getMimeType());
    }

    /** The background service (the presenter with its socket listeners), as the main screen starts it. */
    private void startTheBackgroundService() throws Exception {
        Robolectric.buildService(co.valrifen.android.MykiJobIntentService.class).create().get().onHandleWork(new android.content.Intent());
        Robolectric.buildService(co.valrifen.android.base.api.MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertTrue(await(() -> app.appComponent.tokenStore().connected));
    }

    /**
     * The devices list where the app shows it, below the recent items of the main screen's home tab; the tab is
     * opened afresh (from the more tab), so the list shows what is stored now.
     */
    private DevicesFragment openDevices() {
        controller.get().binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().binding.homeTab.performClick();
        return (DevicesFragment) devicesPane();
    }

    /** What the home tab's devices pane shows: the devices list, or the screen that it opened. */
    private Fragment devicesPane() {
        return current().getChildFragmentManager().findFragmentById(R.id.home_devices);
    }

    /**
     * K4/K5: an extension paired by its code from the devices list is listed among its peripherals once the server's
     * list (peripherals, handled by the background service's presenter) gives its colour and connection date; opened,
     * it shows its name, a new name is stored as its nickname, and its disconnect removes it here and on the server.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anExtensionPairedFromTheDevicesListIsListedAndRenamed() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        startTheBackgroundService();
        String ki = "ki-" + UUID.randomUUID();
        byte[] key = new byte[32];
        new java.security.SecureRandom().nextBytes(key);
        BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
        BlockingQueue<JSONObject> synced = new LinkedBlockingQueue<>();
        extension = IO.socket(System.getProperty("app.server.url"));
        extension.on("scanned", args -> received.add((JSONObject) args[0]));
        extension.on("sync", args -> synced.add((JSONObject) args[0]));
        extension.connect();
        BlockingQueue<Object> ack = new LinkedBlockingQueue<>();
        extension.emit("device_connected", new Object[] {new JSONObject().put("ki", ki)}, args -> ack.add(args));
        assertTrue(ack.poll(10, TimeUnit.SECONDS) != null);

        openDevices().onResult("PAIR:" + ki + "#auth-ki#" + Base64.getEncoder().encodeToString(key) + "#ext-2");
        assertTrue(received.poll(10, TimeUnit.SECONDS).has("verification"));
        extension.emit("scanned", new JSONObject().put("status", "success").put("peripheral", new JSONObject().put("uid", "ext-2")
                .put("ki", "auth-ki-2").put("color", "#FF8800").put("os", "Windows").put("platform", "Windows").put("browser", "Firefox")
                .put("browser_version", "121").put("os_version", "11").put("extension_version", "9.1")));
        assertTrue(await(() -> peripheral("ext-2") != null && peripheral("ext-2").getModifiedAt() > 0));
        // The vault goes to it encrypted with its key, with which every later send to it is encrypted too.
        JSONObject sync = synced.poll(10, TimeUnit.SECONDS);
        assertTrue(sync != null);
        String payload = new String(Base64.getDecoder().decode(aesDecrypt(sync.getString("data"), key)), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(new JSONObject(payload).has("profiles"));

        DevicesFragment devices = openDevices();
        assertTrue(await(() -> rowTexts(devices.getBinding().peripheralRecyclerView, R.id.peripheral_item_name).contains("Firefox")));
        // On a phone the list scrolls: its last button, scrolled to, is wholly on screen.
        android.view.View connect = devices.getBinding().connectButton;
        connect.requestRectangleOnScreen(new android.graphics.Rect(0, 0, connect.getWidth(), connect.getHeight()), true);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(connect.getGlobalVisibleRect(shown) && shown.height() == connect.getHeight());
        devices.getBinding().peripheralRecyclerView.getChildAt(0).performClick();
        assertTrue(await(() -> devicesPane() instanceof app.peripheral.PeripheralFragment));
        app.peripheral.PeripheralFragment opened = (app.peripheral.PeripheralFragment) devicesPane();
        assertTrue(await(() -> "Firefox".equals(opened.getBinding().nicknameField.getText().toString())));

        opened.getBinding().nicknameField.setText("Home laptop");
        opened.getBinding().toolbar.getMenu().performIdentifierAction(R.id.save_button, 0);
        assertTrue(await(() -> "Home laptop".equals(peripheral("ext-2").getThumbnailUrl())));

        // Disconnected: the server drops it (and tells the extension), then the reconciled vault and the list.
        BlockingQueue<JSONObject> deauthorized = new LinkedBlockingQueue<>();
        extension.on("deauthPeripherals", args -> deauthorized.add((JSONObject) args[0]));
        opened.getBinding().backButton.performClick();
        assertTrue(deauthorized.poll(10, TimeUnit.SECONDS) != null);
        assertTrue(await(() -> peripheral("ext-2") == null));
        DevicesFragment after = openDevices();
        assertTrue(await(() -> after.viewModel.getPeripheralsLiveData().getValue() != null && after.viewModel.getPeripheralsLiveData().getValue().isEmpty()));
    }
}
