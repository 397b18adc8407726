package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import account.detail.UserAccountDetailFragment;
import app.folders2.CategoriesFragment;
import app.model.Workspace;
import app.sync.jwt.SearchFragment;
import recent.RecentFragment;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import io.realm.Realm;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The main screen's search and recent items (notifications and item requests: NotificationActionsTest). */
@RunWith(RobolectricTestRunner.class)
public class VaultListsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private MykiApp app;

    /** A new user, signed up through the app's screens. */
    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        testhost.SignUp.newAccount();
    }

    /** The main screen, with a login added through its add screen. */
    private MainActivity mainWithALogin() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        testhost.AddItems.login(activity, "Mail", "https://mail.example", "s3cret");
        return activity;
    }

    private String loginUuid() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(Workspace.class).equalTo("accountName", "Mail").findFirst().rawUuid;
        }
    }

    /** The vault lives for the process: leave it empty for the next test. */
    @After
    public void emptyTheVault() {
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static Fragment shownIn(Fragment host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(container);
    }

    /** The categories' search finds the login by name and opens its detail; an empty query shows nothing. */
    @Test
    public void searchFindsAnItemAndOpensItsDetail() throws Exception {
        MainActivity activity = mainWithALogin();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        categories.getBinding().search.performClick();
        SearchFragment search = (SearchFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> !search.itemsAdapter.getItems().isEmpty()));

        SearchView field = search.requireView().findViewById(R.id.search_view);
        field.setQuery("mai", false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 1));
        RecyclerView list = search.requireView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Mail", search.itemsAdapter.getCurrentList().get(0).title);

        field.setQuery("", false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 0));
        field.setQuery("mail", false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 1));
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The login's detail shows it; its password button copies the password.
        UserAccountDetailFragment detail = (UserAccountDetailFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> "Mail".contentEquals(detail.getViewBinding().nameView.getText())));
        assertEquals("https://mail.example", detail.getViewBinding().authorView.getText().toString());
        detail.getViewBinding().shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("s3cret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The home tab lists the recently changed login and opens its detail. */
    @Test
    public void homeListsRecentItems() throws Exception {
        MainActivity activity = mainWithALogin();
        activity.binding.homeTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecentFragment recent = (RecentFragment) shownIn(home, R.id.home_recent);
        assertTrue(await(() -> recent.recentAdapter.getItemCount() == 1));
        RecyclerView list = recent.requireView().findViewById(R.id.recent_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserAccountDetailFragment detail = (UserAccountDetailFragment) shownIn(home, R.id.home_recent);
        assertEquals(loginUuid(), detail.requireArguments().getString("EXTRA_USER_ACCOUNT_UUID"));
    }
}
