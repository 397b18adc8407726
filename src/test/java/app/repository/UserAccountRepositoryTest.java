package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.Session;
import app.model.UserItem;
import app.model.UserLink;
import app.model.Workspace;
import app.preferences.UserPreferences;
import app.realm.RealmConfigurationFactory;
import app.realm.migration.MigrationModule;
import app.realm.migration.MigrationSet;
import app.sync.tasks.DeleteItemMetaDataTransaction;
import app.sync.tasks.UpdateUserFromJsonTask;

import com.selrovel.core.data.local.database.entities.ItemMetaData;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The account repository and the Realm transactions of the sync code, on a company vault: queries
 * on dotted schema paths, sorting, in(), a saved change seen by a query and a listener, and a bad
 * value that a transaction skips.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserAccountRepositoryTest {
    private static final long DAY = 86_400_000L;
    private RealmConfiguration config;
    private UserAccountRepository accounts;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Realm.init(context);
        MigrationSet migration = new MigrationSet(MigrationModule.steps(),
                new UserPreferences(context.getSharedPreferences("prefs", Context.MODE_PRIVATE)));
        config = new RealmConfigurationFactory(migration).create("company-" + System.nanoTime());
        accounts = new UserAccountRepository(new app.backup.UserAccountRepository(config));
        long now = System.currentTimeMillis();
        accounts.save(account("a1", "F1", false, now - 100 * DAY, now - 10 * DAY));
        accounts.save(account("a2", "F1", true, now - 200 * DAY));
        accounts.save(account("a3", "F2", false, now - 200 * DAY));
    }

    private static Workspace account(String uuid, String folder, boolean archived, long... passwordDates) {
        UserItem item = new UserItem();
        item.setUserUuid(uuid);
        item.setHidden(archived);
        item.setFolderItem(new FolderItem(1, folder, folder, "", 0L, false, false));
        Workspace account = new Workspace();
        account.assignAccount(item);
        account.setNameWithLower("Account " + uuid);
        RealmList<Session> history = new RealmList<>();
        for (long date : passwordDates) {
            history.add(new Session("pw" + date, date));
        }
        account.members = history;
        return account;
    }

    private static List<String> uuids(List<Workspace> found) {
        return found.stream().map(Workspace::getRawUuid).sorted().collect(Collectors.toList());
    }

    @Test
    public void findsByFolderAndArchivedFlagThroughTheItemLink() {
        assertEquals(List.of("a1"), uuids(accounts.findUnarchivedFolderItems("F1")));
        assertEquals(List.of("a1", "a3"), uuids(accounts.findMatching("")));
        assertEquals(List.of("a1", "a3"), new ArrayList<>(accounts.findAllUuids()).stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void staleAccountsGoByTheirNewestPassword() {
        // a1's newest password is 10 days old, a3's only one 200 days.
        assertEquals(List.of("a3"), uuids(accounts.findStaleAccounts("")));
    }

    @Test
    public void savedChangeIsSeenByLaterQueriesAndListeners() {
        try (Realm realm = Realm.getInstance(config)) {
            RealmResults<Workspace> inactive = realm.where(Workspace.class).equalTo("autoFill", false).findAll();
            List<Integer> seen = new ArrayList<>();
            inactive.addChangeListener(results -> seen.add(results.size()));
            Workspace a3 = accounts.findMatching("").stream().filter(a -> a.getRawUuid().equals("a3")).findFirst().get();

            accounts.setActive(a3, false);
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(List.of(1), seen);
            assertFalse(accounts.findByUuid("a3") == null);
            assertEquals(List.of("a3"), uuids(new ArrayList<>(inactive)));
        }
    }

    @Test
    public void deletesMetadataOfTheGivenUuidsOnly() {
        try (Realm realm = Realm.getInstance(config)) {
            realm.executeTransaction(r -> {
                for (String uuid : new String[] {"m1", "m2", "m3"}) {
                    r.copyToRealmOrUpdate(new ItemMetaData().setUuid(uuid));
                }
            });
            realm.executeTransaction(new DeleteItemMetaDataTransaction(new String[] {"m1", "m3"}));
            assertEquals(List.of("m2"), realm.where(ItemMetaData.class).findAll().stream()
                    .map(ItemMetaData::getUuid).collect(Collectors.toList()));
        }
    }

    @Test
    public void aRevokedFlagThatIsNoBooleanIsSkippedAndTheRestSaved() throws Exception {
        try (Realm realm = Realm.getInstance(config)) {
            UserItem profile = realm.copyFromRealm(realm.where(UserItem.class).equalTo("uuid", "a1").findFirst());
            UserLink[] result = new UserLink[1];
            realm.executeTransaction(new UpdateUserFromJsonTask(profile, 3, "Renamed", new JSONObject().put("revoked", "maybe"),
                    new DocumentMetadata(), true, new UserLink(), "key", result));

            UserItem stored = realm.where(UserItem.class).equalTo("uuid", "a1").findFirst();
            assertEquals("Renamed", stored.getNickname());
            assertEquals(3, stored.getPrivilegeId());
            assertFalse(stored.getAdmin());
            assertEquals("a1", result[0].getItemUuid());
            assertTrue(realm.where(UserLink.class).equalTo("userItem.uuid", "a1").count() == 1);
        }
    }
}
