package app.realm.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.model.Session;
import app.model.UserItem;
import app.model.UserTwofa;
import app.model.Workspace;
import app.preferences.UserPreferences;
import app.realm.RealmConfigurationFactory;
import app.repository.UserAccountRepository;

import com.google.common.hash.Hashing;
import com.selrovel.core.data.local.database.entities.BackupPublicKey;
import com.selrovel.core.data.local.database.entities.ItemMetaData;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmModel;
import io.realm.RealmSchema;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A vault written at schema version 0 is brought to the current schema by the app's migration
 * steps and then read through the app's account repository; a personal vault written at version
 * 16 gets its logins' 2FA keys as 2FA entries linked to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationSetTest {

    @Rule
    public TemporaryFolder device = new TemporaryFolder();

    @Test
    public void vaultFromVersionZeroIsMigratedAndReadable() {
        Context context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().name("old-vault.realm").schemaVersion(0).build());
        old.executeTransaction(MigrationSetTest::writeVersionZero);
        old.close();

        MigrationSet migration = new MigrationSet(MigrationModule.steps(),
                new UserPreferences(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)));
        RealmConfiguration current = new RealmConfigurationFactory(migration).create("old-vault");
        UserAccountRepository accounts = new UserAccountRepository(new app.backup.UserAccountRepository(current));

        List<Workspace> found = accounts.findMatching("");
        assertEquals(1, found.size());
        Workspace account = found.get(0);
        assertEquals("acc-1", account.getRawUuid());
        assertEquals("my bank", account.getLowerName());
        assertEquals(Hashing.sha256().hashString("acc-1Secr3t!pass", StandardCharsets.UTF_8).toString(), account.getChecksum());
        // The password became the first entry of the password history (v16).
        List<Session> history = account.getOrCreateMembers();
        assertEquals(1, history.size());
        assertEquals("Secr3t!pass", history.get(0).userId);
        assertTrue(account.getRank() > 0);
        assertEquals("Bank", account.getAccount().getNickname());
        assertEquals("bank", account.getAccount().getSearchName());
        assertNotNull(account.getAccount().getCreatedAt());
        assertEquals(7, account.getAccount().getAccount().getPriority());
        assertEquals("PERSONAL", account.getAccount().getAccount().getDescription());

        try (Realm realm = Realm.getInstance(current)) {
            app.model.User user = realm.where(app.model.User.class).findFirst();
            assertEquals("User_5", user.getRawUuid());
            // With no encryption keys or access lists, the user got no device (v21).
            assertTrue(user.devices.isEmpty());
            // The classes the steps created match the model classes' schema names.
            for (Class<? extends RealmModel> type : List.of(app.model.BaseRecord.class, app.model.ItemRecord.class,
                    app.model.Folder.class, app.model.ItemLink.class, app.model.Company.class, app.model.UserProfile.class,
                    app.model.ScopedPermission.class, app.model.FileReference.class, ItemMetaData.class, BackupPublicKey.class)) {
                assertEquals(0, realm.where(type).count());
            }
        }
    }

    @Test
    public void personalVaultFromVersionSixteenGetsItsTwofaEntriesLinked() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        // The personal vault's path, app files/default.realm, which step 37 looks for.
        File files = device.newFolder("files");
        DynamicRealm old = DynamicRealm.getInstance(new RealmConfiguration.Builder().directory(files).schemaVersion(16).build());
        old.executeTransaction(MigrationSetTest::writeVersionSixteen);
        old.close();

        MigrationSet migration = new MigrationSet(MigrationModule.steps(),
                new UserPreferences(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)));
        RealmConfiguration current = new RealmConfiguration.Builder().directory(files)
                .schemaVersion(RealmConfigurationFactory.SCHEMA_VERSION).migration(migration).build();

        try (Realm realm = Realm.getInstance(current)) {
            // One entry for the login's key (v17); v37 adds none for a personal item.
            List<UserTwofa> twofas = realm.where(UserTwofa.class).findAll();
            assertEquals(1, twofas.size());
            UserTwofa twofa = twofas.get(0);
            assertEquals("JBSWY3DPEHPK3PXP", twofa.getAuthToken());
            assertEquals("acc-2fa", twofa.getLinkedItemUuid());
            assertEquals("me@bank.example", twofa.getSecret());
            assertEquals(51, (int) twofa.getAccountType());
            UserItem item = twofa.getUser();
            assertEquals(twofa.getTwofaUuid(), item.getUserUuid());
            assertEquals("My Bank", item.getNickname());
            assertEquals(7, item.getAccount().getPriority());
            // The linked login keeps the key (v38).
            Workspace login = realm.where(Workspace.class).equalTo("uuid", "acc-2fa").findFirst();
            assertEquals("JBSWY3DPEHPK3PXP", login.getTwoFactAuthToken());
        }
    }

    private static void writeVersionZero(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        var profile = schema.create("Profile")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("privilegeId", int.class).addField("companyId", int.class)
                .addField("companyUuid", String.class).addField("companyName", String.class)
                .addField("position", String.class).addField("dateAdded", Date.class)
                .addField("personal", boolean.class).addField("lastUpdated", long.class)
                .addField("archived", boolean.class);
        var userItem = schema.create("UserItem")
                .addField("nickname", String.class).addField("privilegeId", int.class)
                .addRealmObjectField("profile", profile);
        schema.create("UserAccount")
                .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("username", String.class).addField("password", String.class)
                .addField("accountName", String.class).addField("url", String.class)
                .addRealmObjectField("userItem", userItem).addField("accountType", int.class)
                .addField("twoFactAuthToken", String.class).addField("otherPassword", String.class)
                .addField("autoFill", boolean.class);
        schema.create("User")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("firstName", String.class).addField("lastName", String.class)
                .addField("phoneNumber", String.class).addField("email", String.class)
                .addField("lastUpdated", long.class);

        DynamicRealmObject p = realm.createObject("Profile", 7);
        p.setBoolean("personal", true);
        DynamicRealmObject item = realm.createObject("UserItem");
        item.setString("nickname", "Bank");
        item.setInt("privilegeId", 1);
        item.setObject("profile", p);
        DynamicRealmObject account = realm.createObject("UserAccount", "acc-1");
        account.setString("password", "Secr3t!pass");
        account.setString("accountName", "My Bank");
        account.setString("twoFactAuthToken", "");
        account.setObject("userItem", item);
        realm.createObject("User", 5).setString("email", "a@b.c");
    }

    private static void writeVersionSixteen(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        var profile = schema.create("Profile")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("privilegeId", int.class).addField("companyId", int.class)
                .addField("companyUuid", String.class).addField("companyName", String.class)
                .addField("position", String.class).addField("dateAdded", Date.class)
                .addField("personal", boolean.class).addField("lastUpdated", long.class)
                .addField("archived", boolean.class).addField("token", String.class);
        var tag = schema.create("Tag")
                .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY).addField("name", String.class);
        var userItem = schema.create("UserItem")
                .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("nickname", String.class).addField("privilegeId", int.class)
                .addRealmObjectField("profile", profile).addField("local", boolean.class)
                .addField("_nickname_lowercase", String.class).addField("revoked", boolean.class)
                .addField("lastUpdated", long.class).addRealmListField("tags", tag);
        schema.create("UserAccount")
                .addField("uuid", String.class, FieldAttribute.PRIMARY_KEY)
                .addField("username", String.class).addField("password", String.class)
                .addField("accountName", String.class).addField("url", String.class)
                .addRealmObjectField("userItem", userItem).addField("accountType", int.class)
                .addField("twoFactAuthToken", String.class).addField("otherPassword", String.class)
                .addField("autoFill", boolean.class).addField("additionalInfo", String.class)
                .addField("_accountName_lowercase", String.class, FieldAttribute.REQUIRED)
                .addField("passwordHash", String.class).addField("passwordStrength", int.class);
        schema.create("User")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("firstName", String.class).addField("lastName", String.class)
                .addField("phoneNumber", String.class).addField("email", String.class)
                .addField("lastUpdated", long.class);

        DynamicRealmObject p = realm.createObject("Profile", 7);
        p.setBoolean("personal", true);
        DynamicRealmObject item = realm.createObject("UserItem", "item-1");
        item.setString("nickname", "Bank");
        item.setObject("profile", p);
        DynamicRealmObject account = realm.createObject("UserAccount", "acc-2fa");
        account.setString("username", "me@bank.example");
        account.setString("password", "Secr3t!pass");
        account.setString("accountName", "My Bank");
        account.setString("twoFactAuthToken", "JBSWY3DPEHPK3PXP");
        account.setObject("userItem", item);
        realm.createObject("User", 5).setString("email", "a@b.c");
    }
}
