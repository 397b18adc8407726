package company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import additems.AddItemsTest;
import app.model.DocumentMetadata;
import app.model.FileReference;
import app.model.FolderItem;
import app.model.User;
import app.model.UserItem;
import app.model.Workspace;
import app.repository.UserAccountRepository;
import app.security.HybridCrypto;
import app.creditcard.AddCreditCardFragment;
import ui.selectfolder.SelectFolderBottomSheet;
import ui.selectfolder.SelectFolderBsAdapter;

import co.valrifen.android.MykiApp;
import co.valrifen.android.MykiJobIntentService;
import co.valrifen.android.base.api.MykiService;
import co.valrifen.android.ui.main.MainActivity;
import com.selrovel.signup.SignupActivity;
import io.realm.Realm;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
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
import server.BackendServer;
import testhost.SignUp;

/** Q: the server's company and account events, sent to the signed-in account's socket, change what the app stores and shows. */
@RunWith(RobolectricTestRunner.class)
public class CompanyEventsTest {
    static {
        BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;
    private String userUuid;

    /**
     * A new user, signed up through the app's screens, on the main screen, whose start runs the background
     * service (the job's part done as the system would): its presenter registers the handlers.
     */
    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
        userUuid = SignUp.prefs().getString("userUuid", null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildService(MykiJobIntentService.class).create().get().onHandleWork(new Intent());
        Robolectric.buildService(MykiService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @After
    public void emptyTheVault() {
        // The background service of this test lets its socket go, so it answers no later test's events.
        if (app.mykiService != null) ((co.valrifen.android.base.api.MykiService) app.mykiService).onDestroy();
        if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** Q5: a closed account ends the session with the main screen open: the vault is wiped and sign-up opens. */
    @Test
    public void closedAccountReturnsToSignUp() throws Exception {
        MainActivity activity = controller.get();

        BackendServer.sendToAccount(userUuid, "closeMykiAccount", new JSONObject().put("status", "success"));

        assertTrue(await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SignUp.personalFolder());
        assertNull(SignUp.prefs().getString("loki", null));
    }

    /** The key pair of Acme's admin device. */
    private static final KeyPair ADMIN = rsaKeyPair();

    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Q5: a closed account while only the background service runs (the main screen was left): the vault and the
     * session are wiped, so the app's next start opens sign-up, not the PIN.
     */
    @Test
    public void closedAccountWithOnlyTheServiceRunningStartsAtSignUp() throws Exception {
        controller.pause().stop().destroy();

        BackendServer.sendToAccount(userUuid, "closeMykiAccount", new JSONObject().put("status", "success"));

        // The session's user uuid is cleared last (after the PIN); the next start reads it.
        assertTrue(await(() -> SignUp.personalFolder() == null && SignUp.prefs().getString("loki", null) == null
                && SignUp.prefs().getString("userUuid", "").isEmpty()));
        shadowOf(app).clearNextStartedActivities();
        android.app.Activity next = start.StartApp.launch(null);
        assertEquals(SignupActivity.class, next.getClass());
        assertEquals(com.selrovel.signup.ui.verify.VerifyFragment.class,
                start.StartApp.visibleFragment(((SignupActivity) next).getSupportFragmentManager()).getClass());
    }

    /**
     * The user joins the company Acme, which comes with its folder and one admin (whose device the server
     * names with its public key), then (in a batch) the company Globex with its folder.
     */
    private void joinCompanies() throws Exception {
        String adminKey = java.util.Base64.getEncoder().encodeToString(ADMIN.getPublic().getEncoded());
        JSONObject admin = new JSONObject().put("id", 9).put("uuid", "admin-1")
                .put("devices", new JSONArray().put(new JSONObject().put("uuid", "admin-device").put("publicKi", adminKey)));
        BackendServer.sendToAccount(userUuid, "joinedCompany", new JSONObject().put("companyUuid", "company-acme")
                .put("companyName", "Acme").put("companyId", 7).put("type", "ENTERPRISE").put("privilegeId", 2)
                .put("adminUsers", new JSONArray().put(admin))
                .put("folders", new JSONArray().put(new JSONObject().put("folderUuid", "folder-acme").put("name", "Acme vault")
                        .put("companyUuid", "company-acme").put("folderId", 3))));
        BackendServer.sendToAccount(userUuid, "batchJoinedCompany", new JSONArray().put(new JSONObject()
                .put("companyUuid", "company-globex").put("companyName", "Globex").put("companyId", 8).put("type", "ENTERPRISE")
                .put("adminUsers", new JSONArray())
                .put("folders", new JSONArray().put(new JSONObject().put("folderUuid", "folder-globex").put("name", "Globex vault")
                        .put("companyUuid", "company-globex").put("folderId", 4)))));
        // The company's own file holds the user (this device) and its admin, both on the company's scope.
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.analytics().create("company-acme"))) {
                return realm.where(User.class).equalTo("uuid", userUuid).count() == 1
                        && realm.where(User.class).equalTo("uuid", "admin-1").count() == 1;
            }
        }));
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.analytics().create("company-globex"))) {
                return realm.where(User.class).equalTo("uuid", userUuid).count() == 1;
            }
        }));
    }

    /** Q1: the companies the user joined are stored with their folders, which the add screens' folder sheet offers. */
    @Test
    public void joinedCompanyShowsItsFolder() throws Exception {
        joinCompanies();

        AddCreditCardFragment add = (AddCreditCardFragment) AddItemsTest.openAddScreen(controller.get(), 1);
        assertTrue(await(() -> "Personal".equals(add.getBinding().cardLayout.getText().toString())));
        add.getBinding().cardLayout.performClick();
        assertTrue(await(() -> add.getChildFragmentManager().findFragmentByTag("SelectFolderBottomSheet") != null));
        SelectFolderBottomSheet sheet = (SelectFolderBottomSheet) add.getChildFragmentManager().findFragmentByTag("SelectFolderBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = sheet.getBinding().recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1000, 1000);
        // Sorted by name: the companies' folders, then Personal.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("Acme vault", ((SelectFolderBsAdapter.SelectFolderBsViewHolder) rows.findViewHolderForAdapterPosition(0)).getName().getText().toString());
        assertEquals("Globex vault", ((SelectFolderBsAdapter.SelectFolderBsViewHolder) rows.findViewHolderForAdapterPosition(1)).getName().getText().toString());
    }

    /** A login stored in a folder of a profile, as the add screens store it. */
    private void saveLogin(String name, String folderUuid, String profileUuid) {
        UserItem item = new UserItem();
        item.setUserUuid("login-" + name);
        item.setNickname(name);
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            item.setFolderItem(realm.copyFromRealm(realm.where(FolderItem.class).equalTo("uuid", folderUuid).findFirst()));
            item.account = realm.copyFromRealm(realm.where(DocumentMetadata.class).equalTo("uuid", profileUuid).findFirst());
        }
        Workspace stored = new Workspace();
        stored.setRawUuid("login-" + name);
        stored.setAccount(item);
        stored.setName(name);
        new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(stored);
    }

    /** Q3: the user is archived as an employee of each company (alone and in a batch): the companies' items go, the personal ones stay. */
    @Test
    public void archivedEmployeeLosesTheCompanyItems() throws Exception {
        joinCompanies();
        saveLogin("Intranet", "folder-acme", "company-acme");
        saveLogin("Wiki", "folder-globex", "company-globex");
        saveLogin("Mail", SignUp.personalFolder(), personalProfile());

        BackendServer.sendToAccount(userUuid, "archiveEmployee", new JSONObject().put("companyUuid", "company-acme"));
        BackendServer.sendToAccount(userUuid, "batchArchiveEmployee", new JSONArray().put(new JSONObject().put("companyUuid", "company-globex")));

        assertTrue(await(() -> logins().equals(java.util.List.of("Mail"))));
    }

    /** Q5: a login deleted elsewhere on the account (deleteAccount) goes from the vault, marked deleted for the peers. */
    @Test
    public void deletedLoginGoes() throws Exception {
        saveLogin("Bank", SignUp.personalFolder(), personalProfile());
        saveLogin("Mail", SignUp.personalFolder(), personalProfile());

        BackendServer.sendToAccount(userUuid, "deleteAccount", new JSONObject().put("status", "success")
                .put("uuid", "login-Bank").put("accountType", 1));

        // Both changes of the one deletion are awaited: the socket thread makes them one after the other.
        assertTrue(await(() -> logins().equals(java.util.List.of("Mail")) && markedDeleted("login-Bank")));
    }

    private boolean markedDeleted(String uuid) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(UserItem.class).equalTo("uuid", uuid).findFirst().shared;
        }
    }

    /** Q4: a portal's item request (handlePortalItemEvent) for a stored login is answered with the login. */
    @Test
    public void portalItemRequestIsAnsweredWithTheItem() throws Exception {
        saveLogin("Bank", SignUp.personalFolder(), personalProfile());

        BackendServer.sendToAccount(userUuid, "handlePortalItemEvent", new JSONObject().put("id", "portal-1").put("uuid", "login-Bank"));

        assertTrue(await(() -> BackendServer.lastSent(userUuid, "requestUserItem") != null));
        JSONObject answer = BackendServer.lastSent(userUuid, "requestUserItem");
        assertEquals("portal-1", answer.getString("id"));
        assertEquals("success", answer.getString("status"));
        assertEquals("Bank", answer.getJSONObject("item").getString("name"));
    }

    /** A company-data update adding the login [name] to the personal folder, encrypted to this device as the server does. */
    private JSONObject companyUpdate(String name) throws Exception {
        JSONObject item = new JSONObject().put("accountType", 1).put("uuid", "login-" + name).put("nickname", name)
                .put("folderUuid", SignUp.personalFolder()).put("profileUuid", personalProfile());
        String key = java.util.Base64.getEncoder().encodeToString(HybridCrypto.getPublicKey().getEncoded());
        return new JSONObject().put("data", HybridCrypto.encryptForPeer(new JSONObject().put("event", "addItem").put("item", item).toString(), key));
    }

    /**
     * Q2: company data sent by the server (updateCompanyData), or fetched when it says updates wait, is stored; a
     * damaged update before them changes nothing and stops no later one.
     */
    @Test
    public void companyDataUpdatesAddLogins() throws Exception {
        String damaged = companyUpdate("Broken").getString("data");
        BackendServer.sendToAccount(userUuid, "updateCompanyData", new JSONObject().put("data", damaged.substring(0, damaged.length() - 24)));
        BackendServer.sendToAccount(userUuid, "updateCompanyData", companyUpdate("Intranet"));
        BackendServer.queueCompanyData(userUuid, companyUpdate("Wiki"));
        BackendServer.sendToAccount(userUuid, "updateCompanyDataAvailable", new JSONObject());

        assertTrue(await(() -> logins().containsAll(java.util.List.of("Intranet", "Wiki"))));
        assertFalse(logins().contains("Broken"));
    }

    /** Q5: peripherals de-authorised on the server: the app asks for its peripherals again. */
    @Test
    public void deauthorisedPeripheralsAreAskedFor() throws Exception {
        BackendServer.sendToAccount(userUuid, "deauthPeripherals", new JSONObject().put("status", "success"));

        assertTrue(await(() -> BackendServer.lastSent(userUuid, "peripherals") != null));
    }

    private java.util.List<String> logins() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            java.util.List<String> names = new java.util.ArrayList<>();
            for (Workspace login : realm.where(Workspace.class).findAll()) names.add(login.getName());
            return names;
        }
    }

    private String personalProfile() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(FolderItem.class).equalTo("uuid", SignUp.personalFolder()).findFirst().owner.itemUuid;
        }
    }

    /** A token of the company's admin device: its header and payload, signed with SHA256withRSA by [key]. */
    private static String adminToken(PrivateKey key) throws Exception {
        java.util.Base64.Encoder base64 = java.util.Base64.getEncoder();
        String header = base64.encodeToString(new JSONObject().put("iss", "admin-device").put("scp", "ent_company-acme")
                .put("evt", "updateCompanyVault.status").toString().getBytes(StandardCharsets.UTF_8));
        String payload = base64.encodeToString("{}".getBytes(StandardCharsets.UTF_8));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update((header + "." + payload).getBytes(StandardCharsets.UTF_8));
        return header + "." + payload + "." + base64.encodeToString(signature.sign());
    }

    /**
     * Q2 and a refused event: in the company the user joined, a vault-status update signed by the company's
     * admin device puts the login's request on hold; one whose signature is not the admin's changes nothing.
     */
    @Test
    public void vaultStatusUpdateNeedsTheAdminsSignature() throws Exception {
        KeyPair forger = rsaKeyPair();
        joinCompanies();
        saveLogin("Bank", SignUp.personalFolder(), personalProfile());
        JSONArray items = new JSONArray().put(new JSONObject().put("uuid", "login-Bank").put("status", "pending"));

        BackendServer.sendToAccount(userUuid, "updateCompanyVault.status", new JSONObject().put("companyUuid", "company-acme")
                .put("requestId", "request-forged").put("items", items).put("token", adminToken(forger.getPrivate())));
        BackendServer.sendToAccount(userUuid, "updateCompanyVault.status", new JSONObject().put("companyUuid", "company-acme")
                .put("requestId", "request-1").put("items", items).put("token", adminToken(ADMIN.getPrivate())));

        assertTrue(await(() -> "request-1".equals(pendingRequest("login-Bank"))));
        // The forged update, sent first, left no request.
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            assertEquals(0, realm.where(FileReference.class).equalTo("requestId", "request-forged").count());
        }
    }

    private String pendingRequest(String itemUuid) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            UserItem item = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
            return item == null || item.folder == null ? null : item.folder.getName();
        }
    }
}
