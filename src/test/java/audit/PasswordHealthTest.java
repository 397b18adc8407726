package audit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import account.detail.UserAccountDetailFragment;
import app.accounts.AccountsFragment;
import app.model.FolderItem;
import app.model.UserItem;
import app.model.Workspace;
import app.repository.UserAccountRepository;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import help.screen.HelpOptionsFragment;
import io.realm.Realm;

import java.time.Duration;
import java.time.Instant;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The password health audit, opened from the more tab's first menu entry. */
@RunWith(RobolectricTestRunner.class)
public class PasswordHealthTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> main;

    /** A new user, signed up through the app's screens. */
    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        testhost.SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private void saveLogin(String uuid, String name, String password, long ageDays) {
        UserItem item = new UserItem();
        item.setUserUuid(uuid);
        item.setNickname(name);
        item.setCreatedAt(new Date(System.currentTimeMillis() - ageDays * 86_400_000L));
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            item.setFolderItem(realm.copyFromRealm(realm.where(FolderItem.class).equalTo("personal", true).findFirst()));
        }
        Workspace login = new Workspace();
        login.setRawUuid(uuid);
        login.setAccount(item);
        login.setName(name);
        login.setSourceKey(password);
        new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(login);
    }

    private static int badge(TabLayout tabs, int position) {
        BadgeDrawable badge = tabs.getTabAt(position).getBadge();
        return badge == null ? -1 : badge.getNumber();
    }

    @Test
    public void menuOpensTheAuditWithItsCountsAndListsAndALoginOpensItsDetail() throws Exception {
        // No screen makes a login 120 days old: that one is saved through the app's repository.
        saveLogin("a3", "Shop", "Tr0ub4dor&3-horse", 120);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        testhost.AddItems.login(activity, "Mail", "mail.example", "abc");
        testhost.AddItems.login(activity, "Bank", "bank.example", "abc");
        activity.binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpOptionsFragment help = (HelpOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        menu.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AccountsFragment audit = (AccountsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);

        TabLayout tabs = audit.requireView().findViewById(R.id.accounts_tab_layout);
        assertTrue(await(() -> badge(tabs, 0) == 3));
        assertEquals(2, badge(tabs, 1));
        assertEquals(2, badge(tabs, 2));
        assertEquals(1, badge(tabs, 3));

        RecyclerView list = audit.requireView().findViewById(R.id.accounts_recycler);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 3));
        tabs.getTabAt(3).select();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 1));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        assertEquals("a3", ((UserAccountDetailFragment) detail).requireArguments().getString("EXTRA_USER_ACCOUNT_UUID"));
    }
}
