package backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.lifecycle.ViewModelProvider;
import app.backup3.BackupViewModel;
import app.backup3.CloudBackupFragment;
import app.history.PasswordHistoryFragment;
import app.model.Company;
import app.model.ItemRecord;
import app.model.Session;
import app.model.Tag;
import app.model.UserItem;
import app.model.UserLink;
import app.model.Workspace;
import app.pairing.ExtensionOnboardingFragment;
import app.restore.RestoreFragment;
import app.scan.CameraFragment;
import app.security.AesCrypto;
import co.valrifen.android.MykiApp;
import com.selrovel.core.data.local.database.entities.BackupPublicKey;
import com.selrovel.core.data.local.database.entities.ItemMetaData;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.main.profile.backup.alert.BackupAlertFragment;
import help.screen.HelpOptionsFragment;
import io.realm.Realm;
import io.socket.client.IO;
import io.socket.client.Socket;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.util.Base64;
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
import testhost.AddItems;
import testhost.SignUp;

/** A vault backed up from the more tab's backup screen, then restored. */
@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;
    private Socket browser;
    private final String ki = "ext-" + System.nanoTime();

    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
    }

    @After
    public void closeTheApp() {
        // The background service of this test lets its socket go, so it answers no later test's events.
        if (app.mykiService != null) ((co.valrifen.android.base.api.MykiService) app.mykiService).onDestroy();
        if (browser != null) browser.disconnect();
        if (controller != null) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
        emptyTheVault();
    }

    private void emptyTheVault() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** The more tab's entry at [position]. */
    private Fragment openMoreEntry(int position) {
        MainActivity activity = controller.get();
        activity.binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpOptionsFragment help = (HelpOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private static File[] backupFiles() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "examplevault");
        File[] files = folder.listFiles(file -> file.getName().endsWith(".examplevault"));
        return files == null ? new File[0] : files;
    }

    /** Two logins, two cards, two notes and an identity, backed up to a file, all come back with their values. */
    @Test
    public void aVaultBackedUpToAFileComesBackOnAFreshInstall() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddItems.login(controller.get(), "Mail", "mail.example.com", "ann", "S3cret!pass");
        AddItems.login(controller.get(), "Bank", "bank.example.com", "ann.lee", "B4nk!pass");
        AddItems.card(controller.get(), "Visa", "4111 1111 1111 1111", "Ann Lee", 8, 2030);
        AddItems.card(controller.get(), "Master", "5555 5555 5555 4444", "A. Lee", 3, 2031);
        AddItems.note(controller.get(), "Alarm code");
        AddItems.note(controller.get(), "Wifi");
        AddItems.identity(controller.get(), form -> {
            form.nickname.setText("Home");
            form.firstName.setText("Ann");
            form.middleName.setText("Maria");
            form.email.setText("ann@example.com");
            form.city.setText("Lyon");
            form.title.setText("Dr.");
            form.country.setText("France");
        });

        // The backup's key goes to the server over the socket once the server knows the device.
        SignUp.waitFor(() -> controller.get().getViewModel().getAuthToken().getValue() != null);
        String bankHash;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            bankHash = realm.where(Workspace.class).equalTo("accountName", "Bank").findFirst().getChecksum();
        }
        CloudBackupFragment backup = (CloudBackupFragment) openMoreEntry(2);
        backup.binding.deviceBackupButton.performClick();
        // the file is listed once it is written (its backup date stored)
        SignUp.waitFor(() -> backupFiles().length == 1 && SignUp.prefs().getLong("backupDate", -1) > 0);

        // The file holds the backup's id and its encrypted data; the key stays with the server.
        JSONObject file = new JSONObject(new String(Files.readAllBytes(backupFiles()[0].toPath()), StandardCharsets.UTF_8));
        assertNotNull(file.optString("backupId", null));
        assertTrue(file.getString("backupData").contains(":"));
        assertEquals("4", file.getJSONObject("meta").getString("backupFormatVersion"));
        assertEquals(7, file.getJSONObject("meta").getInt("totalCount"));

        // A fresh install: the app's data goes (the file in Downloads stays), and the account signs in on it again.
        String email = SignUp.prefs().getString("email", null);
        controller.pause().stop().destroy();
        emptyTheVault();
        SignUp.prefs().edit().clear().commit();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the old app started goes with it
        }
        signInAgain(email);
        controller = Robolectric.buildActivity(MainActivity.class).setup();

        // On the more tab, the restore entry lists the file; tapping it brings both items back.
        RestoreFragment restore = (RestoreFragment) openMoreEntry(3);
        assertEquals("Restore a backup", ((android.widget.TextView) restore.requireView().findViewById(R.id.restore_title)).getText().toString());
        restore.getBinding().files.getChildAt(0).performClick();
        SignUp.waitFor(() -> restore.viewModel.getRestored().getValue() != null);
        assertEquals(Integer.valueOf(7), restore.viewModel.getRestored().getValue());
        assertAllTheItemsAreBack(bankHash);
    }

    /** An archived note backed up to a file comes back archived, not deleted: its restored metadata says so. */
    @Test
    public void anArchivedNoteRestoredFromAFileIsNotMarkedDeleted() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddItems.note(controller.get(), "Alarm code");
        String uuid;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            UserItem item = realm.where(UserLink.class).findFirst().getUser();
            uuid = item.getUserUuid();
            realm.executeTransaction(r -> item.setArchived(true));
        }
        SignUp.waitFor(() -> controller.get().getViewModel().getAuthToken().getValue() != null);
        CloudBackupFragment backup = (CloudBackupFragment) openMoreEntry(2);
        backup.binding.deviceBackupButton.performClick();
        SignUp.waitFor(() -> backupFiles().length == 1 && SignUp.prefs().getLong("backupDate", -1) > 0);
        controller.get().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        RestoreFragment restore = (RestoreFragment) openMoreEntry(3);
        restore.getBinding().files.getChildAt(0).performClick();
        SignUp.waitFor(() -> restore.viewModel.getRestored().getValue() != null);
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            assertFalse(realm.where(ItemMetaData.class).equalTo("itemUuid", uuid).equalTo("isRestored", true).findFirst().getIsDeleted());
        }
    }

    /** Each restored item with its values (a login's password with its hash), each card and note under its item's uuid (as its detail looks it up). */
    private void assertAllTheItemsAreBack(String bankHash) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Workspace bank = realm.where(Workspace.class).equalTo("accountName", "Bank").findFirst();
            assertEquals("B4nk!pass", bank.sourceKey);
            assertEquals(bankHash, bank.getChecksum());
            assertEquals("ann", realm.where(Workspace.class).equalTo("accountName", "Mail").findFirst().getUsername());
            java.util.Map<String, Tag> cards = new java.util.HashMap<>();
            for (Tag card : realm.where(Tag.class).findAll()) {
                assertEquals(card.getAccount().getUserUuid(), card.getRawUuid());
                cards.put(card.getAccount().getNickname(), card);
            }
            assertEquals("4111111111111111", cards.get("Visa").getCardNumber());
            assertEquals("Ann Lee", cards.get("Visa").getNameOnCard());
            assertEquals("5555555555554444", cards.get("Master").getCardNumber());
            assertEquals("A. Lee", cards.get("Master").getNameOnCard());
            java.util.Set<String> notes = new java.util.HashSet<>();
            for (UserLink note : realm.where(UserLink.class).findAll()) {
                assertEquals(note.getUser().getUserUuid(), note.getUuid());
                notes.add(note.getNoteName());
            }
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Alarm code", "Wifi")), notes);
            // The identity's fields under their schema names (Company's members name them otherwise).
            Company identity = realm.where(Company.class).findFirst();
            assertEquals("Home", identity.getAccount().getNickname());
            assertEquals("Maria", identity.getCity()); // middleName
            assertEquals("ann@example.com", identity.getCountry()); // email
            assertEquals("Lyon", identity.getRegion()); // city
            assertEquals("Dr.", identity.getEmail()); // jobTitle
            assertEquals("France", identity.getCompanyName()); // country
        }
    }

    /** The account's e-mail and code on this device, then "new on this device" (confirmed) and a PIN. */
    private static void signInAgain(String email) throws Exception {
        android.app.Activity signup = SignUp.typeEmail(email);
        ((com.selrovel.commonui.pinview.Pinview) signup.findViewById(R.id.validation_otp_view)).setValue(server.BackendServer.lastCode(email));
        SignUp.waitFor(() -> SignUp.currentDestination(signup) == R.id.signupExistingAccountFragment);
        for (int button : new int[] {R.id.existing_new_account_button, R.id.confirm_check_box, R.id.confirm_right_button}) {
            signup.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        SignUp.waitFor(() -> SignUp.personalFolder() != null);
        SignUp.createPin(signup);
        SignUp.prefs().edit().putInt("lastAppVersion", 150047).putBoolean("firstLoginShown", true)
                .putBoolean("autofillPromptShown", true).commit();
    }

    private void emptyTheItems() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> {
                r.where(Workspace.class).findAll().deleteAllFromRealm();
                r.where(UserLink.class).findAll().deleteAllFromRealm();
                r.where(UserItem.class).findAll().deleteAllFromRealm();
            });
        }
    }

    private void assertTheItemsAreBack() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Workspace login = realm.where(Workspace.class).findFirst();
            assertEquals("ann", login.getUsername());
            assertEquals("S3cret!pass", login.sourceKey);
            assertEquals("Mail", login.account.getNickname());
            assertEquals("Alarm code", realm.where(UserLink.class).findFirst().getNoteName());
        }
    }

    /** The account's backup keys from the server turn cloud backup on; the cloud button uploads the backup for the account. */
    @Test
    public void aVaultIsBackedUpToTheCloud() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddItems.note(controller.get(), "Alarm code");

        SignUp.waitFor(() -> controller.get().getViewModel().getAuthToken().getValue() != null);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String publicKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        server.BackendServer.sendToAccount(SignUp.prefs().getString("userUuid", null), "backupKeysUpdated", new JSONObject().put("active", true)
                .put("keys", new JSONArray().put(new JSONObject().put("uuid", "backup-key-1").put("publicKey", publicKey))));
        SignUp.waitFor(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(BackupPublicKey.class).equalTo("uuid", "backup-key-1").count() == 1;
            }
        });

        CloudBackupFragment backup = (CloudBackupFragment) openMoreEntry(2);
        BackupViewModel model = new ViewModelProvider(backup).get(BackupViewModel.class);
        SignUp.waitFor(() -> Boolean.TRUE.equals(model.getCloudBackupActive().getValue()));
        assertEquals(Boolean.TRUE, model.getCloudBackupActive().getValue());
        backup.binding.cloudBackupButton.performClick();
        String email = SignUp.prefs().getString("email", null);
        SignUp.waitFor(() -> server.BackendServer.cloudBackups(email) == 1);
        assertEquals(1, server.BackendServer.cloudBackups(email));
        // The screen reports the backup done; the file written for the upload does not stay on the device.
        SignUp.waitFor(() -> backup.binding.secondAltView.getVisibility() == android.view.View.VISIBLE);
        assertEquals(android.view.View.VISIBLE, backup.binding.firstView.getVisibility());
        File cloud = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "examplevault/cloud");
        File[] left = cloud.listFiles();
        assertEquals(0, left == null ? 0 : left.length);
    }

    /** A backup handed to a paired extension (its code scanned) comes back from the extension's restore code. */
    @Test
    public void aBackupToAPairedExtensionComesBackFromItsScannedCode() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddItems.login(controller.get(), "Mail", "mail.example.com", "ann", "S3cret!pass");
        AddItems.note(controller.get(), "Alarm code");
        String seed = android.util.Base64.encodeToString(new byte[32], android.util.Base64.NO_WRAP);

        // The backup screen's extension button opens the camera; the scanner reads the extension's code (a prefix and
        // its ki, then its seed); the backup screen shows again and reports the backup done.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        CloudBackupFragment backup = (CloudBackupFragment) openMoreEntry(2);
        backup.binding.categoryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        scannerReads("EXTBK" + ki + "#" + seed);
        SignUp.waitFor(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container_content) == backup
                && backup.binding.secondAltView.getVisibility() == android.view.View.VISIBLE);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.container_content) == backup);
        assertEquals(android.view.View.VISIBLE, backup.binding.secondAltView.getVisibility());

        emptyTheItems();

        // The extension asks for a restore scan; its restore code (prefix and ki, a part not read, the seed, the
        // backup id) is what the camera hands back.
        MainActivity activity = controller.get();
        anExtensionAsksForAScan("restore");
        scannerReads("EXTRS" + ki + "#s#" + seed + "#b-" + ki);
        SignUp.waitFor(() -> Boolean.TRUE.equals(activity.getViewModel().getDoCommandCount().getValue()));
        assertTheItemsAreBack();
    }

    /** The scanner app, which the camera screen started, answers with what it read. */
    private void scannerReads(String code) {
        MainActivity activity = controller.get();
        org.robolectric.shadows.ShadowActivity.IntentForResult scanner = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scanner.intent.getAction());
        shadowOf(activity).receiveResult(scanner.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The background service runs, a browser extension pairs with the app, then asks it for a scan
     * of this type (its "data" event, encrypted with its key): the main screen opens the camera.
     */
    private CameraFragment anExtensionAsksForAScan(String type) throws Exception {
        Robolectric.buildService(co.valrifen.android.MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(co.valrifen.android.base.api.MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        SignUp.waitFor(() -> app.appComponent.tokenStore().connected);
        String key = android.util.Base64.encodeToString(new byte[32], android.util.Base64.NO_WRAP);
        BlockingQueue<JSONObject> asked = new LinkedBlockingQueue<>();
        browser = IO.socket(System.getProperty("app.server.url"));
        browser.on("scanned", args -> {
            asked.add((JSONObject) args[0]);
            browser.emit("scanned", new JSONObject(java.util.Map.of("status", "success", "peripheral", new JSONObject())));
        });
        browser.connect();
        browser.emit("device_connected", new JSONObject().put("ki", ki));
        for (int i = 0; i < 20 && asked.poll(500, TimeUnit.MILLISECONDS) == null; i++) {
            app.appComponent.tokenStore().send(new JSONObject().put("ki", ki), "scanned");
        }
        storeThePairedExtension(key);
        String request = new JSONObject().put("event", "requestScan").put("data", new JSONObject().put("type", type)).toString();
        browser.emit("data", new JSONObject().put("authKi", ki).put("data", AesCrypto.encryptString(request, AesCrypto.toKeySpec(key), 2, 2)));
        Fragment[] camera = new Fragment[1];
        SignUp.waitFor(() -> (camera[0] = controller.get().getSupportFragmentManager().findFragmentById(R.id.container_content)) instanceof CameraFragment);
        return (CameraFragment) camera[0];
    }

    /** The app's record of the paired extension: its ki and its key. */
    private void storeThePairedExtension(String key) {
        ItemRecord peripheral = new ItemRecord();
        peripheral.setUuid("peripheral-" + ki);
        peripheral.setMimeType(ki);
        peripheral.setRevision(key);
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(peripheral));
        }
    }

    /** With an extension paired, a login's password restored from its history is backed up to the extension. */
    @Test
    public void aChangedLoginIsBackedUpToThePairedExtension() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddItems.login(controller.get(), "Mail", "mail.example.com", "ann", "S3cret!pass");
        String seed = android.util.Base64.encodeToString(new byte[32], android.util.Base64.NO_WRAP);
        storeThePairedExtension(seed);
        String uuid;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Workspace login = realm.where(Workspace.class).findFirst();
            realm.executeTransaction(r -> login.getOrCreateMembers().add(new Session("0ld!pass", 1_600_000_000_000L)));
            uuid = login.getUuid();
        }

        // The login's history: the user taps its earlier password.
        Fragment items = controller.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        PasswordHistoryFragment history = new PasswordHistoryFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("EXTRA_USER_ACCOUNT_UUID", uuid);
        history.setArguments(args);
        ((base.BaseFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories)).showFragment(history, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = history.getBinding().recyclerView;
        SignUp.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.password_history_item_container).performClick();

        // The extension asks the server for its backup: the vault, encrypted with the extension's seed.
        BlockingQueue<JSONObject> answers = new LinkedBlockingQueue<>();
        JSONObject ask = new JSONObject().put("ki", ki);
        browser = IO.socket(System.getProperty("app.server.url"));
        browser.on("restoreUser", answer -> answers.add((JSONObject) answer[0]));
        browser.connect();
        browser.emit("restoreUser", ask);
        JSONObject[] backup = new JSONObject[1];
        SignUp.waitFor(() -> {
            JSONObject answer = answers.poll();
            if (answer != null && answer.has("dump")) backup[0] = answer;
            else if (answer != null) browser.emit("restoreUser", ask);
            return backup[0] != null;
        });
        assertNotNull(backup[0]);
        String payload = AesCrypto.decryptString(backup[0].getString("dump"), AesCrypto.toKeySpec(seed), android.util.Base64.NO_WRAP);
        JSONObject vault = new JSONObject(new String(android.util.Base64.decode(payload, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8));
        assertEquals(1, vault.getJSONArray("folders").length());
        // The extension's record notes the backup.
        SignUp.waitFor(() -> peripheralCreatedAt() > 0);
        assertTrue(peripheralCreatedAt() > 0);
    }

    private long peripheralCreatedAt() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(ItemRecord.class).equalTo("identifier", "peripheral-" + ki).findFirst().getCreatedAt();
        }
    }

    /** A paired extension asks for an export; the code its camera scan hands back gets the vault's items. */
    @Test
    public void anExportAskedByAPairedExtensionSendsTheItems() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        AddItems.login(controller.get(), "Mail", "mail.example.com", "ann", "S3cret!pass");
        AddItems.note(controller.get(), "Alarm code");
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        anExtensionAsksForAScan("export");
        BlockingQueue<JSONObject> exported = new LinkedBlockingQueue<>();
        browser.on("exportVault", args -> {
            exported.add((JSONObject) args[0]);
            browser.emit("exportVault", new JSONObject(java.util.Map.of("status", "success")));
        });

        // The scanner reads the extension's export code: a prefix and the action, then its scope.
        scannerReads("EXTEXexportVault#scope-" + ki);
        JSONObject export = exported.poll(10, TimeUnit.SECONDS);
        assertNotNull(export);
        assertEquals("scope-" + ki, export.getString("scopeUuid"));
        assertEquals(ki, export.getString("authKi"));
        // The vault's payload, encrypted with the extension's key.
        String key = android.util.Base64.encodeToString(new byte[32], android.util.Base64.NO_WRAP);
        String payload = AesCrypto.decryptString(export.getString("data"), AesCrypto.toKeySpec(key), android.util.Base64.NO_WRAP);
        JSONObject updated = new JSONObject(new String(android.util.Base64.decode(payload, android.util.Base64.NO_WRAP), StandardCharsets.UTF_8))
                .getJSONObject("updatedItems");
        assertEquals("ann", updated.getJSONArray("1").getJSONObject(0).getString("username"));
        assertEquals("Alarm code", updated.getJSONArray("41").getJSONObject(0).getString("nickname"));
        SignUp.waitFor(() -> Boolean.TRUE.equals(controller.get().getViewModel().getDoCommandCount().getValue()));
        assertEquals(Boolean.TRUE, controller.get().getViewModel().getDoCommandCount().getValue());
    }

    /** Shows the backup reminder over the more tab, as HelpOptionsFragment shows its screens. */
    private BackupAlertFragment showBackupReminder() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BackupAlertFragment alert = new BackupAlertFragment();
        ((HelpOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content)).showFragment(alert, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return alert;
    }

    /** The backup reminder (nothing opens it): back up opens the extension prompt; "never show" turns it off. */
    @Test
    public void theBackupReminderOpensTheExtensionPromptOrTurnsItselfOff() throws Exception {
        BackupAlertFragment alert = showBackupReminder();
        MainActivity activity = controller.get();

        alert.backupButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof ExtensionOnboardingFragment);

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        alert.getView().findViewById(R.id.backup_alert_never_show_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SignUp.prefs().getBoolean("backupAlert", true));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof HelpOptionsFragment);
    }

    /** The reminder's back-up button, pressed and let go, opens the extension prompt once its release has played. */
    @Test
    public void aTapOnTheBackupReminderOpensTheExtensionPrompt() throws Exception {
        BackupAlertFragment alert = showBackupReminder();
        MainActivity activity = controller.get();

        android.widget.Button button = alert.backupButton;
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof ExtensionOnboardingFragment);
    }

    @Test
    public void aDamagedBackupFileIsRefused() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "examplevault");
        folder.mkdirs();
        Files.write(new File(folder, "Ann-Lee_Backup_2026-01-01_10-00-00.examplevault").toPath(),
                "{\"backupId\": \"b1\", \"backupDa".getBytes(StandardCharsets.UTF_8));
        controller = Robolectric.buildActivity(MainActivity.class).setup();

        RestoreFragment restore = (RestoreFragment) openMoreEntry(3);
        restore.getBinding().files.getChildAt(0).performClick();
        SignUp.waitFor(() -> restore.viewModel.getError().getValue() != null);
        assertEquals(app.getString(R.string.restore_failed), restore.getBinding().message.getText().toString());
        assertEquals(null, restore.viewModel.getRestored().getValue());
    }

    @After
    public void removeTheBackupFiles() {
        for (File file : backupFiles()) file.delete();
    }
}
