package details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.detail.UserAccountDetailFragment;
import app.creditcard2.CreditCardDetailFragment;
import app.folder.FolderPickerFragment;
import app.folders2.CategoriesFragment;
import app.items.ItemDetailsBottomSheet;
import app.model.Contact;
import app.model.UserTwofa;
import app.model.Workspace;
import app.avatar.LinkAccountFragment;
import app.model.FolderItem;
import app.model.UserItem;
import app.sync.jwt.SearchFragment;
import app.ui.layouts.CreditCardDetailInfoViewBinding;
import app.ui.layouts.DetailCardBinding;
import app.ui.layouts.IdCardDetailInfoViewBinding;
import app.ui.layouts.TwoFaInfoBinding;
import app.twofa.TwofaInfoFragment;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import idcard.UserIdCardDetailsFragment;
import useridentity.UserIdentityDetailsFragment;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The item detail screens (D5, G3, F3, E3, I3 and the common item operations on a detail: D7 delete, J2 folder move). */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private static final String CARD = "9a1b2c3d-4e5f-4a6b-8c7d-0e1f2a3b4c5d";

    private MykiApp app;
    /** The personal folder that sign-up stored. */
    private String personalFolder;

    /** The main screen of the test, closed after it (the 2FA detail's code refresh stops with it). */
    private static ActivityController<MainActivity> main;

    /** A new user, signed up through the app's screens: sign-up leaves the profile and the personal folder. */
    @Before
    public void newUserWithThePersonalFolderOfSignUp() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        testhost.SignUp.newAccount();
        personalFolder = testhost.SignUp.personalFolder();
    }

    /** The main screen, started on first use. */
    private static MainActivity main() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main.get();
    }

    @After
    public void emptyTheVault() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static Fragment shownIn(Fragment host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(container);
    }

    /** The main screen's search finds the item by name and its row opens the item's detail. */
    private static Fragment openByName(String query) throws Exception {
        Fragment items = main().getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        categories.getBinding().search.performClick();
        SearchFragment search = (SearchFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> !search.itemsAdapter.getItems().isEmpty()));
        ((SearchView) search.requireView().findViewById(R.id.search_view)).setQuery(query, false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 1));
        RecyclerView list = search.requireView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shownIn(items, R.id.items_categories);
    }

    /** The passport "Passport" (P1234567 of Jane Doe, France), opened by name. */
    private UserIdCardDetailsFragment openTheCard() throws Exception {
        testhost.AddItems.passport(main(), "Passport", "P1234567", "Jane Doe", "France", "");
        UserIdCardDetailsFragment detail = (UserIdCardDetailsFragment) openByName("passport");
        assertTrue(await(() -> detail.getUserIdCard() != null));
        return detail;
    }

    private static IdCardDetailInfoViewBinding views(UserIdCardDetailsFragment detail) {
        return (IdCardDetailInfoViewBinding) detail.getBinding();
    }

    private Contact cardInFolder(String folderUuid) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Contact card = realm.where(Contact.class).equalTo("userItem.folderItem.uuid", folderUuid).findFirst();
            try {
                return card == null ? null : realm.copyFromRealm(card);
            } catch (IllegalArgumentException deletedMeanwhile) {
                return null;
            }
        }
    }

    /** The ID card's detail shows its fields and its folder. */
    @Test
    public void idCardDetailShowsTheCard() throws Exception {
        IdCardDetailInfoViewBinding views = views(openTheCard());
        assertEquals("Passport", views.nicknameValue.getText().toString());
        assertEquals("P1234567", views.suffixValue.getText().toString());
        assertEquals("Jane Doe", views.aliasValue.getText().toString());
        assertEquals("France", views.countryValue.getText().toString());
        assertEquals("Personal", views.folderValue.getText().toString());
    }

    private boolean cardDeleted() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(Contact.class).findFirst().account.shared;
        }
    }

    /** The text of the detail's row [id]. */
    private static String row(Fragment detail, int id) {
        return ((android.widget.TextView) detail.requireView().findViewById(id)).getText().toString();
    }

    /** An identity's detail shows its address and contact fields, each in its row. */
    @Test
    public void identityDetailShowsTheIdentity() throws Exception {
        testhost.AddItems.identity(main(), form -> {
            form.nickname.setText("Home");
            form.firstName.setText("Jane");
            form.addressLine1.setText("1 Main Street");
            form.city.setText("Lyon");
            form.email.setText("jane@example.com");
        });
        UserIdentityDetailsFragment detail = (UserIdentityDetailsFragment) openByName("home");
        assertTrue(await(() -> "Home".equals(row(detail, R.id.identity_detail_info_nickname_text_view))));
        assertEquals("Jane", row(detail, R.id.identity_info_firstname_text_view));
        assertEquals("1 Main Street", row(detail, R.id.identity_info_firstaddress_text_view));
        assertEquals("Lyon", row(detail, R.id.identity_info_city_text_view));
        assertEquals("jane@example.com", row(detail, R.id.identity_info_email_text_view));
    }

    /** A card's detail shows it; its copy button copies the card number; its history button opens the password history, empty for a card. */
    @Test
    public void creditCardDetailShowsTheCard() throws Exception {
        testhost.AddItems.card(main(), "Visa", "4111 1111 1111 1111", "Jane Doe", 8, 2030);
        CreditCardDetailFragment detail = (CreditCardDetailFragment) openByName("visa");
        CreditCardDetailInfoViewBinding views = detail.getBinding2();
        assertTrue(await(() -> "Visa".contentEquals(views.cardNameText.getText())));
        assertEquals("Jane Doe", views.cardholderText.getText().toString());
        assertEquals("Jane Doe", views.cardItem.label.getText().toString());
        assertEquals("Personal", row(detail, R.id.tv_card_folder));
        assertEquals("8", views.expiryMonthText.getText().toString());
        views.copyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4111111111111111", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The share flag shows the password-history button; the card history button opens the password history,
        // which lists a login's passwords and so shows a card none.
        assertEquals(android.view.View.VISIBLE, detail.getPasswordHistoryButton().getVisibility());
        views.cardHistoryButton.performClick();
        app.history.PasswordHistoryFragment history = (app.history.PasswordHistoryFragment) shownIn(detail.getParentFragment(), R.id.items_categories);
        assertEquals(android.view.View.VISIBLE, history.getBinding().emptyText.getVisibility());
        assertEquals(android.view.View.GONE, history.getBinding().recyclerView.getVisibility());
    }

    /** A 2FA entry's detail shows its live code; a long press on the key copies it. */
    @Test
    public void twofaDetailShowsTheCode() throws Exception {
        testhost.AddItems.twofa(main(), "Mail code", "JBSWY3DPEHPK3PXP", "backup codes in the safe");
        TwofaInfoFragment detail = (TwofaInfoFragment) openByName("mail code");
        TwoFaInfoBinding views = (TwoFaInfoBinding) detail.getBinding();
        assertTrue(await(() -> views.totpText.getText().toString().matches("\\d{6}")));
        assertEquals("Mail code", views.ownerText.getText().toString());
        assertEquals("backup codes in the safe", views.additionalInfoText.getText().toString());
        assertEquals(app.getString(R.string.password_masked), views.secretView.getText().toString());
        views.secretView.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JBSWY3DPEHPK3PXP", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** On a device set to Arabic the code still shows in the digits that the site expects. */
    @Test
    @Config(qualifiers = "ar")
    public void twofaCodeInAnArabicLocale() throws Exception {
        testhost.AddItems.twofa(main(), "Mail code", "JBSWY3DPEHPK3PXP", "");
        TwoFaInfoBinding views = (TwoFaInfoBinding) ((TwofaInfoFragment) openByName("mail code")).getBinding();
        assertTrue(await(() -> views.totpText.getText().toString().matches("[0-9]{6}")));
    }

    /** The entry's account link opens the folder's logins; picking one links it to the entry. */
    @Test
    public void linkALoginToTheEntry() throws Exception {
        testhost.AddItems.twofa(main(), "Mail code", "JBSWY3DPEHPK3PXP", "");
        testhost.AddItems.login(main(), "Mail", "mail.example.com", "jane", "secret");
        TwofaInfoFragment detail = (TwofaInfoFragment) openByName("mail code");
        TwoFaInfoBinding views = (TwoFaInfoBinding) detail.getBinding();
        assertTrue(await(() -> views.totpText.getText().length() > 0));
        views.accountLinkView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkAccountFragment sheet = (LinkAccountFragment) detail.getChildFragmentManager().findFragmentByTag("Link account dialog");
        RecyclerView logins = sheet.requireView().findViewById(R.id.link_account_list);
        assertTrue(await(() -> sheet.linkAccountAdapter.getItemCount() == 1));
        logins.measure(0, 0);
        logins.layout(0, 0, 1000, 1000);
        logins.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(Workspace.class).findFirst().getUuid().equals(realm.where(UserTwofa.class).findFirst().linkedItemUuid);
            }
        }));
        assertTrue(await(() -> "Mail".contentEquals(views.accountNameText.getText())));
    }

    /** The logins sheet open while the screen is recreated closes, and the account link opens it again. */
    @Test
    public void linkSheetClosesWhenTheScreenIsRecreated() throws Exception {
        testhost.AddItems.twofa(main(), "Mail code", "JBSWY3DPEHPK3PXP", "");
        ((TwoFaInfoBinding) ((TwofaInfoFragment) openByName("mail code")).getBinding()).accountLinkView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        Fragment items = main.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        TwofaInfoFragment detail = (TwofaInfoFragment) shownIn(items, R.id.items_categories);
        assertTrue(detail.getChildFragmentManager().findFragmentByTag("Link account dialog") == null);
        assertTrue(await(() -> ((TwoFaInfoBinding) detail.getBinding()).totpText.getText().length() > 0));
        ((TwoFaInfoBinding) detail.getBinding()).accountLinkView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getChildFragmentManager().findFragmentByTag("Link account dialog") instanceof LinkAccountFragment);
    }

    /** A login's detail shows its password on request and opens its website from its website button; its delete button asks in the item sheet. */
    @Test
    public void loginDetailOpensTheWebsiteAndDeletes() throws Exception {
        testhost.AddItems.login(main(), "Bank", "bank.example", "jane", "secret");
        UserAccountDetailFragment detail = (UserAccountDetailFragment) openByName("bank");
        DetailCardBinding views = detail.getViewBinding();
        assertTrue(await(() -> "Bank".contentEquals(views.nameView.getText())));
        detail.requireView().findViewById(R.id.ad_account_info_password_visibility_btn).performClick();
        assertEquals("secret", row(detail, R.id.ad_account_info_password_text_view));
        // The detail covers the items tab's own buttons; its first item button reads as the delete it is.
        assertEquals(android.view.View.GONE, main.get().findViewById(R.id.items_buttons).getVisibility());
        assertEquals(main.get().getString(R.string.btn_delete), views.imageButtons.backButton.getContentDescription().toString());
        assertEquals("Open website", views.followButton.getText().toString());
        views.followButton.performClick();
        assertEquals("https://bank.example", shadowOf(main.get()).getNextStartedActivity().getDataString());

        views.imageButtons.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(Workspace.class).findFirst().getAccount().shared;
            }
        }));
    }

    /** Once a sync makes this device only a member of the login's folder, its detail offers no edit menu. */
    @Test
    public void loginDetailOfAFolderNoLongerOwned() throws Exception {
        testhost.AddItems.login(main(), "Bank", "bank.example", "jane", "secret");
        UserAccountDetailFragment owned = (UserAccountDetailFragment) openByName("bank");
        assertTrue(await(() -> owned.getViewBinding().toolbar.getMenu().hasVisibleItems()));
        main.get().getOnBackPressedDispatcher().onBackPressed();
        main.get().getOnBackPressedDispatcher().onBackPressed();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.where(FolderItem.class).equalTo("uuid", personalFolder).findFirst().setPosition(2));
        }
        UserAccountDetailFragment detail = (UserAccountDetailFragment) openByName("bank");
        assertTrue(await(() -> "Bank".contentEquals(detail.getViewBinding().nameView.getText())));
        assertFalse(detail.getViewBinding().toolbar.getMenu().hasVisibleItems());
    }

    /** The detail's delete button asks in the item sheet; confirming marks the card deleted and closes the detail. */
    @Test
    public void deleteFromTheDetail() throws Exception {
        UserIdCardDetailsFragment detail = openTheCard();
        views(detail).itemActions.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment");
        assertEquals("Delete ID card", row(sheet, R.id.sheet_title));
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(this::cardDeleted));
        assertTrue(await(() -> !detail.isAdded()));
        assertFalse(main.get().isFinishing());
    }

    /** The archived passport "Passport", stored through the app's repository in the personal folder of the profile. */
    private void storeAnArchivedCard() {
        // Archived is a state no built screen gives an item, so the card is stored through its repository.
        FolderItem personal;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            personal = realm.copyFromRealm(realm.where(FolderItem.class).equalTo("uuid", personalFolder).findFirst());
        }
        UserItem item = new UserItem();
        item.setUserUuid(CARD);
        item.setNickname("Passport");
        item.setFolderItem(personal);
        item.setAccount(personal.owner);
        item.setHidden(true);
        Contact card = new Contact();
        card.rawUuid = CARD;
        card.account = item;
        card.prefix = "Passport";
        card.suffix = "P1234567";
        new app.repository.UserIdCardRepository(new app.backup.ItemCopyRepository(app.appComponent.realmConfiguration())).save(card);
    }

    private boolean cardHidden() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(UserItem.class).equalTo("uuid", CARD).findFirst().hidden;
        }
    }

    /** Search lists no archived items, so the archived card's detail is opened from the categories as a list's row opens it. */
    private static UserIdCardDetailsFragment openTheArchivedCard() throws Exception {
        MainActivity activity = main();
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        Fragment screen = new UserIdCardDetailsFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("EXTRA_USER_ID_CARD", CARD);
        screen.setArguments(args);
        categories.navigateTo(screen, 0);
        UserIdCardDetailsFragment detail = (UserIdCardDetailsFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> detail.getUserIdCard() != null));
        return detail;
    }

    /** An archived card's detail offers restore; restoring un-archives it. */
    @Test
    public void restoreAnArchivedCard() throws Exception {
        storeAnArchivedCard();
        UserIdCardDetailsFragment detail = openTheArchivedCard();
        assertEquals(android.view.View.VISIBLE, views(detail).itemActions.submitButton.getVisibility());
        assertEquals("Restore", views(detail).itemActions.submitButton.getText().toString());
        views(detail).itemActions.submitButton.performClick();
        assertTrue(await(() -> !cardHidden()));
    }

    /** Deleting an archived card removes it for good. */
    @Test
    public void deleteAnArchivedCard() throws Exception {
        storeAnArchivedCard();
        UserIdCardDetailsFragment detail = openTheArchivedCard();
        views(detail).itemActions.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> cardInFolder(personalFolder) == null));
        assertTrue(await(() -> !detail.isAdded()));
    }

    /** A folder picker open while the screen is recreated closes, and the folder button opens it again. */
    @Test
    public void folderPickerClosesWhenTheScreenIsRecreated() throws Exception {
        openTheCard();
        views(detailShown()).accountButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        UserIdCardDetailsFragment detail = detailShown();
        assertTrue(detail.getChildFragmentManager().findFragmentByTag("Update folder dialog") == null);
        assertTrue(await(() -> detail.getUserIdCard() != null));
        views(detail).accountButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.getChildFragmentManager().findFragmentByTag("Update folder dialog") instanceof FolderPickerFragment);
    }

    private static UserIdCardDetailsFragment detailShown() {
        Fragment items = main.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        return (UserIdCardDetailsFragment) shownIn(items, R.id.items_categories);
    }

    /** The folder button opens the folder picker; picking the other folder moves the card there (its old copy is no deleted item of the trash). */
    @Test
    public void moveToAnotherFolder() throws Exception {
        // A second folder comes only from sharing, which no built screen does: it is stored directly, for the signed-up profile.
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            FolderItem work = new FolderItem(2, "folder-2", "Work", "", 0L, false, false);
            work.owner = realm.copyFromRealm(realm.where(FolderItem.class).equalTo("uuid", personalFolder).findFirst()).owner;
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(work));
        }
        UserIdCardDetailsFragment detail = openTheCard();
        String moved = cardInFolder(personalFolder).rawUuid;
        views(detail).accountButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FolderPickerFragment picker = (FolderPickerFragment) detail.getChildFragmentManager().findFragmentByTag("Update folder dialog");
        RecyclerView folders = picker.requireView().findViewById(R.id.folder_picker_list);
        assertTrue(await(() -> picker.updateFolderAdapter.getItemCount() == 2));
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 1000);
        int work = picker.getFolders().get(0).name.equals("Work") ? 0 : 1;
        folders.findViewHolderForAdapterPosition(work).itemView.findViewById(R.id.folder_row_switch).performClick();
        picker.requireView().findViewById(R.id.folder_picker_done).performClick();
        assertTrue(await(() -> cardInFolder("folder-2") != null));
        assertTrue(await(() -> "Work".contentEquals(views(detail).folderValue.getText())));
        // The move's metadata marks the old item deleted under its own uuid.
        String userUuid = testhost.SignUp.prefs().getString("userUuid", null);
        assertTrue(await(() -> server.BackendServer.itemMetadata(userUuid, moved) != null
                && server.BackendServer.itemMetadata(userUuid, moved).optBoolean("isDeleted")));

        main.get().getOnBackPressedDispatcher().onBackPressed();
        main.get().getSupportFragmentManager().findFragmentById(R.id.container_content).requireView().findViewById(R.id.items_trash).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment bin = main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(bin instanceof trash.TrashFragment);
        assertEquals(0, ((android.widget.ListView) bin.requireView().findViewById(R.id.list_screen_list)).getAdapter().getCount());
    }
}
