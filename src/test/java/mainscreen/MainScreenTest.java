package mainscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Dialog;
import android.widget.ListView;

import app.category.Category;
import app.folders.FolderPickerSheet;
import account.detail.UserAccountDetailFragment;
import androidx.appcompat.widget.SearchView;
import app.folders2.CategoriesFragment;
import app.items.ItemDetailsBottomSheet;
import app.sync.jwt.SearchFragment;
import app.model.FolderItem;
import app.main.actions.CategoryDialogFragment;
import app.model.UserItem;
import app.model.Workspace;
import app.repository.UserAccountRepository;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.lockscreen.LockScreenActivity;
import co.valrifen.android.ui.main.MainActivity;
import com.selrovel.signup.SignupActivity;

import event.LogUserOutEvent;

import app.passwordgen.PasswordDialog;
import help.screen.HelpOptionsFragment;
import trash.TrashFragment;
import ui.ActionsFragment;
import home.HomeFragment;
import items.ItemsFragment;
import security.SecurityFragment;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** C1-C6 and B6 through the main screen of a returning user's vault. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private SharedPreferences prefs;

    /** A new user, signed up through the app's screens, with the what's-new screen already seen. */
    @Before
    public void newUser() throws Exception {
        prefs = testhost.SignUp.prefs();
        testhost.SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication()).appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static Fragment tab(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    /** The screen shown in a tab's own container (or over the tabs, for the main content). */
    private static Fragment shownIn(Fragment host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(container);
    }

    @Test
    public void tabsSwitchBetweenItemsHomeSecurityAndMore() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(tab(activity) instanceof ItemsFragment);
        activity.binding.homeTab.performClick();
        assertTrue(tab(activity) instanceof HomeFragment);
        activity.binding.securityTab.performClick();
        assertTrue(tab(activity) instanceof SecurityFragment);
        activity.binding.settingsTab.performClick();
        assertTrue(tab(activity) instanceof HelpOptionsFragment);
        activity.binding.itemsTab.performClick();
        assertTrue(tab(activity) instanceof ItemsFragment);
    }

    /** The socket's disconnect shows the offline snackbar and its connect hides it. */
    @Test
    public void offlineSnackbarFollowsTheSocket() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(await(() -> activity.mykiSocket.connected));
        // The socket's own events come in order on its thread, after the connect that is under way.
        activity.mykiSocket.disconnect();
        assertTrue(await(() -> activity.snackbar != null && activity.snackbar.isShownOrQueued()));
        activity.mykiSocket.connect();
        // Past the snackbar's slide-out animation.
        assertTrue(await(() -> !activity.snackbar.isShownOrQueued()));
    }

    /** A login saved through its add screen is counted, and its category opens its list. */
    @Test
    public void categoriesCountTheVaultAndOpenTheirList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        testhost.AddItems.login(activity, "Mail", "mail.example", "s3cret");
        Fragment items = tab(activity);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> categories.getCategoriesAdapter().getDiffer().getCurrentList().get(0).getCount() == 1));
        Category first = categories.getCategoriesAdapter().getDiffer().getCurrentList().get(0);
        assertTrue(first instanceof Category.Password);

        RecyclerView grid = categories.getBinding().folderRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Fragment list = shownIn(items, R.id.items_categories);
        // The route reaches the logins list by name.
        assertTrue(list instanceof accounts.AccountsFragment);
    }

    /** Picking a folder in the folder sheet filters the category counts to that folder. */
    @Test
    public void folderPickerFiltersTheCounts() throws Exception {
        MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
        // A second folder comes only from sharing: the Work folder is stored, and its login saved through the app's repository.
        FolderItem work = new FolderItem(0, "folder-work", "Work", "", 1L, false, false);
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(work));
        }
        UserItem item = new UserItem();
        item.setUserUuid("in-work");
        item.setNickname("in-work");
        item.setFolderItem(work);
        Workspace inWork = new Workspace();
        inWork.setRawUuid("in-work");
        inWork.setAccount(item);
        new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(inWork);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        testhost.AddItems.login(activity, "Personal login", "mail.example", "s3cret");
        CategoriesFragment categories = (CategoriesFragment) shownIn(tab(activity), R.id.items_categories);
        assertTrue(await(() -> categories.getCategoriesAdapter().getDiffer().getCurrentList().get(0).getCount() == 2));

        categories.getBinding().selectFolder.performClick();
        assertTrue(await(() -> categories.getChildFragmentManager().findFragmentByTag("selectFolderDialog") != null));
        FolderPickerSheet sheet = (FolderPickerSheet) categories.getChildFragmentManager().findFragmentByTag("selectFolderDialog");
        RecyclerView rows = sheet.requireView().findViewById(R.id.rv_folders);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        // By name: Personal, Work.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("folder-work", prefs.getString("selectedFolderUuid", ""));
        assertTrue(activity.binding.itemsTab.isActivated());
        // The counts follow the pick: the Work folder holds one login.
        assertTrue(await(() -> categories.getCategoriesAdapter().getDiffer().getCurrentList().get(0).getCount() == 1));
    }

    /** A folder sheet open while the screen is recreated closes, and the folder button opens it again. */
    @Test
    public void folderSheetClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        CategoriesFragment first = (CategoriesFragment) shownIn(tab(main.get()), R.id.items_categories);
        first.getBinding().selectFolder.performClick();
        assertTrue(await(() -> first.getChildFragmentManager().findFragmentByTag("selectFolderDialog") != null));
        main.recreate();
        CategoriesFragment categories = (CategoriesFragment) shownIn(tab(main.get()), R.id.items_categories);
        assertNull(categories.getChildFragmentManager().findFragmentByTag("selectFolderDialog"));
        categories.getBinding().selectFolder.performClick();
        assertTrue(await(() -> categories.getChildFragmentManager().findFragmentByTag("selectFolderDialog") != null));
    }

    /** The header's add button offers the item types; a pick opens that type's add screen. */
    @Test
    public void addButtonPicksAnItemTypeAndOpensItsAddScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Taps within a second of the last handled one (the clock starts near 0) are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.headerIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryDialogFragment picker =
                (CategoryDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("add item dialog");
        RecyclerView grid = picker.getBinding().addDialogCategoriesRecylerview;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The third type offered is the secure note.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment add = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(add instanceof app.usernote.UserNoteFragment);
    }

    /** The more tab's menu opens what its entries name; the generator opens over it. */
    @Test
    public void helpMenuOpensThePasswordGenerator() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.settingsTab.performClick();
        HelpOptionsFragment help = (HelpOptionsFragment) tab(activity);
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        // The fifth entry is the password generator.
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PasswordDialog generator = (PasswordDialog) help.getChildFragmentManager().findFragmentByTag("generate pass dialog");
        assertEquals(32, generator.getBinding().passwordText.getText().length());
    }

    /** A generator open while the screen is recreated closes, and the menu opens it again. */
    @Test
    public void passwordGeneratorClosesWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().binding.settingsTab.performClick();
        openGenerator((HelpOptionsFragment) tab(main.get()));
        main.recreate();
        HelpOptionsFragment help = (HelpOptionsFragment) tab(main.get());
        assertNull(help.getChildFragmentManager().findFragmentByTag("generate pass dialog"));
        openGenerator(help);
        assertTrue(help.getChildFragmentManager().findFragmentByTag("generate pass dialog") instanceof PasswordDialog);
    }

    /** The more tab's fifth entry, the password generator. */
    private static void openGenerator(HelpOptionsFragment help) {
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        menu.findViewHolderForAdapterPosition(4).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visit opens the quick actions; a later one asks once to become the autofill service. */
    @Test
    public void firstVisitShowsQuickActionsThenTheAutofillPrompt() {
        prefs.edit().putBoolean("firstLoginShown", false).putBoolean("autofillPromptShown", false).commit();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof ActionsFragment);

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(prompt.findViewById(R.id.autofill_enable_button) != null);
    }

    /** A new version shows what's new; the trash lists the deleted items. */
    @Test
    public void whatsNewAndTheTrash() throws Exception {
        prefs.edit().putInt("lastAppVersion", 1).commit();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView whatsNew = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(whatsNew.getText().toString().startsWith("Browse your vault by category"));

        // A login added, then deleted from its detail (opened from the search), through the app's screens.
        testhost.AddItems.login(activity, "Old bank", "bank.example", "s3cret");
        CategoriesFragment categories = (CategoriesFragment) shownIn(tab(activity), R.id.items_categories);
        categories.getBinding().search.performClick();
        SearchFragment search = (SearchFragment) shownIn(tab(activity), R.id.items_categories);
        assertTrue(await(() -> !search.itemsAdapter.getItems().isEmpty()));
        ((SearchView) search.requireView().findViewById(R.id.search_view)).setQuery("old", false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 1));
        RecyclerView found = search.requireView().findViewById(R.id.list);
        found.measure(0, 0);
        found.layout(0, 0, 1000, 1000);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        UserAccountDetailFragment detail = (UserAccountDetailFragment) shownIn(tab(activity), R.id.items_categories);
        // The login loads before its delete button acts on it.
        assertTrue(await(() -> "Old bank".contentEquals(detail.getViewBinding().nameView.getText())));
        detail.getViewBinding().imageButtons.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment"))
                .requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> !detail.isAdded()));

        tab(activity).requireView().findViewById(R.id.items_trash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment trash = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(trash instanceof TrashFragment);
        ListView list = trash.requireView().findViewById(R.id.list_screen_list);
        assertEquals("Old bank", list.getAdapter().getItem(0));
    }

    /** Back from the background after the lock schedule ran out, the lock screen covers the session. */
    @Test
    public void backgroundPastTheScheduleLocks() {
        prefs.edit().putInt("scheduleVARIABLE", 1).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.pause().stop();
        assertTrue(prefs.getLong("pausedTIME", 0) > 0);
        prefs.edit().putLong("pausedTIME", System.currentTimeMillis() - 31_000).commit();
        controller.restart();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        while (next != null && !LockScreenActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertTrue(next != null);
        assertTrue(next.getBooleanExtra("co.valrifen.android.previous_session", false));
    }

    /** A forced logout on the main screen wipes the vault and sends the user to sign-up as access revoked. */
    @Test
    public void logoutEventRevokesAccessFromTheMainScreen() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what sign-up and the main screen started
        }
        ((MykiApp) RuntimeEnvironment.getApplication()).appComponent.eventBus().post(new LogUserOutEvent());

        assertTrue(await(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_ACCESS_REVOKED", false));
        assertNull(testhost.SignUp.personalFolder());
    }
}
