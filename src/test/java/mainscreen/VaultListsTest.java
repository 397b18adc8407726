package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.util.Base64;

import account.detail.UserAccountDetailFragment;
import app.folders2.CategoriesFragment;
import app.model.BaseRecord;
import app.notification.NotificationsFragment;
import app.model.UserLink;
import app.model.Workspace;
import app.sync.jwt.SearchFragment;
import recent.RecentFragment;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import io.realm.Realm;

import java.security.KeyPairGenerator;
import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** C7-C9: the main screen's search, recent items, notifications and item requests (C13, answered on the sheet: NotificationActionsTest). */
@RunWith(RobolectricTestRunner.class)
public class VaultListsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
        dispatcher.setMaxRequestsPerHost(1024);
        dispatcher.setMaxRequests(1024);
        io.socket.client.IO.setDefaultOkHttpCallFactory(new okhttp3.OkHttpClient.Builder().dispatcher(dispatcher).build());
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

    /** C7: the categories' search finds the login by name and opens its detail; an empty query shows nothing. */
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
        // D5: the login's detail shows it; its password button copies the password.
        UserAccountDetailFragment detail = (UserAccountDetailFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> "Mail".contentEquals(detail.getViewBinding().nameView.getText())));
        assertEquals("https://mail.example", detail.getViewBinding().authorView.getText().toString());
        detail.getViewBinding().shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("s3cret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** C8: the home tab lists the recently changed login and opens its detail. */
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

    /** Another device asks for an item of [accountType] (the socket's requestUserItem, as the server relays it). */
    private void requestItem(String requestId, String uuid, int accountType) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        String deviceKey = Base64.encodeToString(generator.generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        JSONObject request = new JSONObject().put("id", "event-1").put("uuid", uuid).put("accountType", accountType)
                .put("userAccountEventId", "account-event-1").put("authKi", deviceKey)
                .put("_notification", new JSONObject().put("requestId", requestId));
        app.appComponent.tokenStore().emit(new JSONObject().put("response", request.toString()), "requestUserItem");
    }

    private boolean requestEnded(String requestId, String status) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            BaseRecord log = realm.where(BaseRecord.class).equalTo("requestData", requestId).findFirst();
            return log != null && status.equals(log.getPath()) && !log.isDeleted();
        }
    }

    /**
     * C9: a pending request shows the categories' bell and the main screen's count; it is listed behind the bell
     * (a note's row without its icon's number as subtitle), where it can be declined.
     */
    @Test
    public void notificationsListAndDeclineARequest() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        testhost.AddItems.note(activity, "Door code");
        String note;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            note = realm.where(UserLink.class).equalTo("noteName", "Door code").findFirst().getItemUuid();
        }
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        assertEquals(View.GONE, categories.getBinding().notifications.getVisibility());
        requestItem("request-2", note, 41);
        assertTrue(await(() -> activity.getAccountHolder() != null && activity.getAccountHolder().isAdded()));
        activity.getAccountHolder().dismiss();
        assertEquals(View.VISIBLE, categories.getBinding().notifications.getVisibility());
        assertEquals("1", activity.binding.pendingNotifications.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.pendingNotifications.getVisibility());
        categories.getBinding().notifications.performClick();
        NotificationsFragment notifications = (NotificationsFragment) shownIn(items, R.id.items_categories);
        // Newest first, above the two entries sign-up left (account created, PIN changed).
        assertTrue(await(() -> notifications.getAdapter().getItemCount() == 3));
        RecyclerView list = notifications.requireView().findViewById(R.id.notifications_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("", ((TextView) row.findViewById(R.id.notification_subtitle)).getText().toString());
        // Sign-up's entries by what they tell: the new PIN (its length), the account created.
        View pin = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("PIN changed", ((TextView) pin.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("6-digit PIN", ((TextView) pin.findViewById(R.id.notification_subtitle)).getText().toString());
        assertEquals("Account created", ((TextView) list.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.notification_title)).getText().toString());
        row.findViewById(R.id.notification_decline).performClick();
        assertTrue(await(() -> requestEnded("request-2", "declined")));
        assertTrue(await(() -> activity.binding.pendingNotifications.getVisibility() == View.GONE));
    }
}
