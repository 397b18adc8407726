package signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static testhost.SignUp.currentDestination;
import static testhost.SignUp.prefs;
import static testhost.SignUp.typeEmail;
import static testhost.SignUp.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import co.valrifen.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.selrovel.commonui.pinview.Pinview;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import start.StartApp;

/**
 * The sign-up jobs through the app's own screens, against the backend stand-in: the e-mail screen,
 * the code the server e-mails (read from its lookup), the new PIN, and where the code goes next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignupFlowTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
        // The vault lives for the process: leave it empty for the next test.
        try (io.realm.Realm realm = io.realm.Realm.getInstance(((co.valrifen.android.MykiApp) RuntimeEnvironment.getApplication())
                .appComponent.realmConfiguration())) {
            realm.executeTransaction(io.realm.Realm::deleteAll);
        }
    }


    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private static String freshEmail() {
        return "signup" + System.nanoTime() + "@example.com";
    }

    @Test
    public void anEmailStartsASignUpSessionAndOpensTheCodeScreen() throws Exception {
        String email = freshEmail();
        Activity signup = typeEmail(email);

        assertEquals(R.id.validationFragment, currentDestination(signup));
        assertEquals(email, ((TextView) signup.findViewById(R.id.validation_email_text)).getText().toString());
        assertNotNull(server.BackendServer.lastCode(email));
    }

    @Test
    public void anEmptyEmailCannotBeSubmitted() throws Exception {
        Activity signup = StartApp.launch(null);
        ((EditText) signup.findViewById(R.id.input)).setText("");
        signup.findViewById(R.id.verify_continue_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(signup.findViewById(R.id.verify_continue_btn).isEnabled());
        assertEquals(R.id.welcomeFragment, currentDestination(signup));
    }

    /** Counts the device events the shared-folder fetch posts once it has stored the folders. */
    public static class FolderFetchWatcher {
        final java.util.concurrent.atomic.AtomicInteger saved = new java.util.concurrent.atomic.AtomicInteger();

        @org.greenrobot.eventbus.Subscribe
        public void onEvent(event.DeviceEvent event) {
            saved.incrementAndGet();
        }
    }

    @Test
    public void newUserVerifiesTheCodeCreatesAPinAndOpensTheVault() throws Exception {
        String email = freshEmail();
        Activity signup = typeEmail(email);
        FolderFetchWatcher folders = new FolderFetchWatcher();
        org.greenrobot.eventbus.EventBus.getDefault().register(folders);

        ((Pinview) signup.findViewById(R.id.validation_otp_view)).setValue(server.BackendServer.lastCode(email));
        waitFor(() -> currentDestination(signup) == R.id.createPinFragment && folders.saved.get() > 0);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(folders);
        assertFalse(prefs().getString("userUuid", "").isEmpty());
        assertEquals(1, folders.saved.get());

        signup.findViewById(R.id.create_pin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.createNewPinCodeFragment, currentDestination(signup));
        ((Pinview) signup.findViewById(R.id.pin_view)).setValue("135790");
        shadowOf(Looper.getMainLooper()).idle();
        ((Pinview) signup.findViewById(R.id.pin_view)).setValue("135790");
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(co.valrifen.android.ui.main.MainActivity.class.getName(), next.getComponent().getClassName());
        co.valrifen.android.ui.main.MainActivity main = org.robolectric.Robolectric
                .buildActivity(co.valrifen.android.ui.main.MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals("135790", app.crypto.CryptoUtils.decryptString(prefs().getString("loki", null),
                app.crypto.CryptoUtils.decodeKey(prefs().getString("thor", null)), 0));

        // The new account saves a note and a login into the personal folder that sign-up stored.
        app.usernote.UserNoteFragment note = (app.usernote.UserNoteFragment) additems.AddItemsTest.openAddScreen(main, 2);
        waitFor(() -> note.viewModel.getSelectedFolder().getValue() != null);
        note.getBinding().titleEditText.setText("Groceries");
        note.getBinding().saveButton.performClick();
        waitFor(() -> stored(app.model.UserLink.class, "noteName", "Groceries"));
        assertEquals(true, stored(app.model.UserLink.class, "noteName", "Groceries"));

        addaccount2.AddAccountFragment sites = (addaccount2.AddAccountFragment) additems.AddItemsTest.openAddScreen(main, 0);
        androidx.recyclerview.widget.RecyclerView grid = sites.requireView().findViewById(R.id.add_account2_list);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        addaccount.AddAccountFragment form = (addaccount.AddAccountFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content);
        waitFor(() -> "Personal".contentEquals(form.getBinding().folderInput.getText()));
        form.getBinding().username.setText("ada@example.com");
        form.getBinding().password.setText("correct horse battery staple");
        form.getBinding().saveButton.performClick();
        waitFor(() -> stored(app.model.Workspace.class, "username", "ada@example.com"));
        assertEquals(true, stored(app.model.Workspace.class, "username", "ada@example.com"));
    }

    private static boolean stored(Class<? extends io.realm.RealmModel> type, String field, String value) {
        try (io.realm.Realm realm = io.realm.Realm.getInstance(((co.valrifen.android.MykiApp) RuntimeEnvironment.getApplication())
                .appComponent.realmConfiguration())) {
            return realm.where(type).equalTo(field, value).findFirst() != null;
        }
    }

    /** An existing device of the account: its uuid, key pair and the account's ki. */
    static final class OtherDevice {
        String uuid;
        String ki;
        java.security.KeyPair keys;

        String publicKey() {
            return java.util.Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        }
    }

    /** Another device of the account signs up and verifies it through the backend's REST calls. */
    private static OtherDevice accountOnAnotherDevice(String email) throws Exception {
        String url = System.getProperty("app.server.url");
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.FormBody signupForm = new okhttp3.FormBody.Builder().add("email", email).add("skipIfExisting", "true")
                .add("captcha", "rc1.signup.anotherdevice0000000").add("deviceOS", "Android").add("appVersion", "1").build();
        String sessionToken;
        try (okhttp3.Response response = http.newCall(new okhttp3.Request.Builder().url(url + "/signup").post(signupForm).build()).execute()) {
            sessionToken = new org.json.JSONObject(response.body().string()).getString("sessionToken");
        }
        OtherDevice device = new OtherDevice();
        device.uuid = "other-" + System.nanoTime();
        java.security.KeyPairGenerator keys = java.security.KeyPairGenerator.getInstance("RSA");
        keys.initialize(2048);
        device.keys = keys.generateKeyPair();
        okhttp3.FormBody verifyForm = new okhttp3.FormBody.Builder().add("email", email).add("pk", device.publicKey())
                .add("sessionToken", sessionToken).add("ki", server.BackendServer.lastCode(email)).add("signupToken", "")
                .add("deviceUuid", device.uuid).add("deviceOS", "Android").build();
        try (okhttp3.Response response = http.newCall(new okhttp3.Request.Builder().url(url + "/signup/verify").post(verifyForm).build()).execute()) {
            assertEquals(200, response.code());
            device.ki = new org.json.JSONObject(response.body().string()).getString("ki");
        }
        return device;
    }

    private static OtherDevice otherDevice;

    private static Activity existingAccountsChoices() throws Exception {
        String email = freshEmail();
        otherDevice = accountOnAnotherDevice(email);
        Activity signup = typeEmail(email);
        ((Pinview) signup.findViewById(R.id.validation_otp_view)).setValue(server.BackendServer.lastCode(email));
        waitFor(() -> currentDestination(signup) == R.id.signupExistingAccountFragment);
        assertEquals(R.id.signupExistingAccountFragment, currentDestination(signup));
        return signup;
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anExistingAccountCanStartAfreshOnThisDevice() throws Exception {
        Activity signup = existingAccountsChoices();

        tap(signup, R.id.existing_new_account_button);
        assertEquals(R.id.confirmNewAccountCreationFragment, currentDestination(signup));
        assertFalse(signup.findViewById(R.id.confirm_right_button).isEnabled());
        tap(signup, R.id.confirm_check_box);
        tap(signup, R.id.confirm_right_button);
        assertEquals(R.id.createPinFragment, currentDestination(signup));
    }

    @Test
    public void anExistingAccountIsRestoredFromAnotherDeviceOrToldItHasNone() throws Exception {
        Activity signup = existingAccountsChoices();

        tap(signup, R.id.existing_contact_support_button);
        assertEquals(R.id.accessCheckFragment, currentDestination(signup));
        tap(signup, R.id.access_check_no_button);
        assertEquals(R.id.accessRevokedFragment, currentDestination(signup));
        tap(signup, R.id.access_revoked_retry_button);
        assertEquals(R.id.accessCheckFragment, currentDestination(signup));
        tap(signup, R.id.access_check_yes_button);
        assertEquals(R.id.pairingTutorialFragment, currentDestination(signup));

        // Back on the access-revoked screen, its other button leads where it says: to the e-mail screen.
        tap(signup, R.id.tutorial_left_button);
        tap(signup, R.id.access_check_no_button);
        assertEquals("Use another e-mail", ((TextView) signup.findViewById(R.id.access_revoked_settings_button)).getText().toString());
        tap(signup, R.id.access_revoked_settings_button);
        waitFor(() -> currentDestination(signup) == R.id.welcomeFragment);
        assertEquals(R.id.welcomeFragment, currentDestination(signup));

        // This device, verified for the first account, signs up with the new address: a new account.
        String another = freshEmail();
        ((EditText) signup.findViewById(R.id.input)).setText(another);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tap(signup, R.id.verify_continue_btn);
        waitFor(() -> currentDestination(signup) == R.id.validationFragment);
        ((Pinview) signup.findViewById(R.id.validation_otp_view)).setValue(server.BackendServer.lastCode(another));
        waitFor(() -> currentDestination(signup) == R.id.createPinFragment && testhost.SignUp.personalFolder() != null);
        assertEquals(R.id.createPinFragment, currentDestination(signup));
        assertEquals(another, prefs().getString("email", null));

        // The new account's login goes to its own personal folder, the only one left on the device.
        Intent next = testhost.SignUp.createPin(signup);
        prefs().edit().putInt("lastAppVersion", 150047).putBoolean("firstLoginShown", true).putBoolean("autofillPromptShown", true).commit();
        co.valrifen.android.ui.main.MainActivity main = org.robolectric.Robolectric
                .buildActivity(co.valrifen.android.ui.main.MainActivity.class, next).setup().get();
        testhost.AddItems.login(main, "Mail", "mail.example.com", "ada@example.com", "correct horse battery staple");
        try (io.realm.Realm realm = io.realm.Realm.getInstance(((co.valrifen.android.MykiApp) RuntimeEnvironment.getApplication())
                .appComponent.realmConfiguration())) {
            assertEquals(1, realm.where(app.model.FolderItem.class).equalTo("personal", true).count());
            assertEquals(testhost.SignUp.personalFolder(), realm.where(app.model.Workspace.class).equalTo("accountName", "Mail")
                    .findFirst().getAccount().getFolderItem().getUuid());
        }
    }

    /** Decrypts what HybridCrypto.encryptToPeer made for [keys]: RSA-wrapped AES key : iv : AES-CBC text. */
    private static String decryptFromPeer(String text, java.security.KeyPair keys) throws Exception {
        String[] parts = text.split(":");
        javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate());
        byte[] aesKey = rsa.doFinal(java.util.Base64.getDecoder().decode(parts[0]));
        javax.crypto.Cipher aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(aesKey, "AES"),
                new javax.crypto.spec.IvParameterSpec(java.util.Base64.getDecoder().decode(parts[1])));
        return new String(aes.doFinal(java.util.Base64.getDecoder().decode(parts[2])), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Test
    public void anExistingDeviceApprovesThisOneByItsPairingCode() throws Exception {
        Activity signup = existingAccountsChoices();
        tap(signup, R.id.existing_contact_support_button);
        tap(signup, R.id.access_check_yes_button);
        tap(signup, R.id.tutorial_right_button);
        assertEquals(R.id.scanToRestoreAccountFragment, currentDestination(signup));
        TextView codeView = signup.findViewById(R.id.restore_code_text);
        waitFor(() -> codeView.getText().length() == 6);
        String code = codeView.getText().toString();

        // The existing device: the user types the code there; it asks for this device's pairing link.
        io.socket.client.Socket other = io.socket.client.IO.socket(System.getProperty("app.server.url"));
        java.util.concurrent.BlockingQueue<org.json.JSONObject> received = new java.util.concurrent.LinkedBlockingQueue<>();
        other.on("authenticate", args -> received.add((org.json.JSONObject) args[0]));
        other.on("connection.do", args -> received.add((org.json.JSONObject) args[0]));
        other.connect();
        other.emit("authenticate", new org.json.JSONObject().put("ki", otherDevice.ki).put("deviceUuid", otherDevice.uuid));
        assertEquals("success", received.poll(10, java.util.concurrent.TimeUnit.SECONDS).getString("status"));
        String connectionId = com.google.common.hash.Hashing.sha256().hashString(
                code + "-" + (int) (System.currentTimeMillis() / 86400000L), java.nio.charset.StandardCharsets.UTF_8).toString();
        other.emit("connection.init", new org.json.JSONObject().put("code", connectionId)
                .put("device", new org.json.JSONObject().put("uuid", otherDevice.uuid).put("publicKey", otherDevice.publicKey())));
        org.json.JSONObject link = received.poll(10, java.util.concurrent.TimeUnit.SECONDS);
        android.net.Uri uri = android.net.Uri.parse(decryptFromPeer(link.getString("data"), otherDevice.keys));
        assertEquals(link.getString("uuid"), uri.getQueryParameter("uuid"));

        // It approves: registers this device with the account and hands it the account.
        org.json.JSONObject user = new org.json.JSONObject().put("userUuid", "user-of-" + otherDevice.uuid).put("userId", 7)
                .put("firstName", "").put("lastName", "").put("ki", otherDevice.ki).put("profiles", new org.json.JSONArray())
                .put("devices", new org.json.JSONArray().put(new org.json.JSONObject().put("uuid", otherDevice.uuid)
                        .put("name", "Phone").put("os", "android").put("platform", "Android")
                        .put("encryptionKeys", new org.json.JSONArray().put(otherDevice.publicKey()))));
        other.emit("registerDevice", new org.json.JSONObject().put("status", "success")
                .put("deviceDetails", new org.json.JSONObject().put("uuid", uri.getQueryParameter("uuid")).put("os", "android")
                        .put("platform", "Android").put("name", "New phone").put("publicKi", uri.getQueryParameter("pk")))
                .put("user", app.security.HybridCrypto.encryptToPeer(user.toString(), uri.getQueryParameter("pk"))));
        waitFor(() -> currentDestination(signup) == R.id.createPinFragment && testhost.SignUp.personalFolder() != null);
        other.disconnect();

        assertEquals(R.id.createPinFragment, currentDestination(signup));
        // The account's personal folder comes to this device too.
        assertNotNull(testhost.SignUp.personalFolder());
        assertEquals("user-of-" + otherDevice.uuid, prefs().getString("userUuid", null));
        assertEquals(true, prefs().getBoolean("isASecondaryDevice", false));
        assertEquals(otherDevice.ki, ((co.valrifen.android.MykiApp) RuntimeEnvironment.getApplication())
                .appComponent.realmRepository().getToken().getValue());
    }

    /** Back on the PIN's second entry starts the PIN again, also after the user left the app for a moment. */
    @Test
    public void backOnTheSecondPinEntryStartsAgainAfterTheAppWasLeft() throws Exception {
        org.robolectric.android.controller.ActivityController<com.selrovel.signup.SignupActivity> controller = org.robolectric.Robolectric
                .buildActivity(com.selrovel.signup.SignupActivity.class, new Intent().putExtra("EXTRA_CREATE_PIN", true)).setup();
        Activity signup = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        signup.findViewById(R.id.create_pin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Pinview) signup.findViewById(R.id.pin_view)).setValue("135790");
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();

        ((FragmentActivity) signup).getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.createNewPinCodeFragment, currentDestination(signup));
        assertEquals(signup.getString(R.string.action_enter_your_pin_code),
                ((TextView) signup.findViewById(R.id.pin_message_text)).getText().toString());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStaysOnTheCodeScreen() throws Exception {
        String email = freshEmail();
        Activity signup = typeEmail(email);
        String code = server.BackendServer.lastCode(email);
        String wrong = code.equals("000000") ? "111111" : "000000";

        ((Pinview) signup.findViewById(R.id.validation_otp_view)).setValue(wrong);
        String expected = signup.getString(R.string.incorrent_verification_code_n_try_again);
        // The code screen's snackbar (it may wait in the snackbar queue behind one of the e-mail screen).
        com.selrovel.signup.ui.validation.ValidationFragment codeScreen = (com.selrovel.signup.ui.validation.ValidationFragment)
                ((FragmentActivity) signup).getSupportFragmentManager().findFragmentById(R.id.signupNavHostFragment)
                        .getChildFragmentManager().getFragments().get(0);
        waitFor(() -> codeScreen.getSnackbar() != null);
        TextView message = codeScreen.getSnackbar().getView().findViewById(com.google.android.material.R.id.snackbar_text);

        assertEquals(expected, message.getText().toString());
        assertEquals(R.id.validationFragment, currentDestination(signup));
    }
}
