package details;

import static org.junit.Assert.assertEquals;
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
import app.model.Company;
import app.model.Contact;
import app.model.Tag;
import app.model.UserTwofa;
import app.model.Workspace;
import app.avatar.LinkAccountFragment;
import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.UserItem;
import app.sync.jwt.SearchFragment;
import app.ui.layouts.CreditCardDetailInfoViewBinding;
import app.ui.layouts.DetailCardBinding;
import app.ui.layouts.IdCardDetailInfoViewBinding;
import app.ui.layouts.IdentityDetailInfoViewBinding;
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

/** The item detail screens (D5, G3, F3, E3, I3 and the common item operations on a detail: D7 delete, J2 folder move). */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        okhttp3.Dispatcher dispatcher = new okhttp3.Dispatcher();
        dispatcher.setMaxRequestsPerHost(64);
        io.socket.client.IO.setDefaultOkHttpCallFactory(new okhttp3.OkHttpClient.Builder().dispatcher(dispatcher).build());
    }

    private static final String CARD = "9a1b2c3d-4e5f-4a6b-8c7d-0e1f2a3b4c5d";
    private static final String CREDIT_CARD = "5e6f7a8b-9c0d-4e1f-8a2b-3c4d5e6f7a8b";
    private static final String LOGIN = "2b3c4d5e-6f7a-4b8c-9d0e-1f2a3b4c5d6e";
    private static final String TWOFA = "7a8b9c0d-1e2f-4a3b-9c4d-5e6f7a8b9c0d";
    private static final String IDENTITY = "3c4d5e6f-7a8b-4c9d-8e0f-1a2b3c4d5e6f";

    private MykiApp app;

    /** The main screen of the test, closed after it (the 2FA detail's code refresh stops with it). */
    private static ActivityController<MainActivity> main;

    /** A signed-in user with two folders and an ID card of the user's profile in the first one. */
    @Before
    public void returningUserWithAnIdCard() {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("userUuid", "user-1")
                .putInt("lastAppVersion", 150047).putBoolean("firstLoginShown", true)
                .putBoolean("autofillPromptShown", true).commit();
        DocumentMetadata profile = new DocumentMetadata();
        profile.itemUuid = "user-1";
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(new FolderItem(1, "folder-2", "Work", "", 0L, false, false)));
        }
        UserItem item = new UserItem();
        item.setUserUuid(CARD);
        item.setNickname("Passport");
        item.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        item.setAccount(profile);
        Contact card = new Contact();
        card.rawUuid = CARD;
        card.account = item;
        card.prefix = "Passport";
        card.suffix = "P1234567";
        card.alias = "Jane Doe";
        card.subtitle = "France";
        new app.repository.UserIdCardRepository(new app.backup.ItemCopyRepository(app.appComponent.realmConfiguration())).save(card);
        UserItem homeItem = new UserItem();
        homeItem.setUserUuid(IDENTITY);
        homeItem.setNickname("Home");
        homeItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        homeItem.setAccount(profile);
        Company home = new Company();
        home.setRawUuid(IDENTITY);
        home.setAccount(homeItem);
        home.setStreet("1 Main Street");
        home.setCity("Lyon");
        home.setEmail("jane@example.com");
        home.setCountry("France");
        new app.repository.UserIdentityRepository(new app.backup.ItemRepository2(app.appComponent.realmConfiguration())).save(home);
        UserItem visaItem = new UserItem();
        visaItem.setUserUuid(CREDIT_CARD);
        visaItem.setNickname("Visa");
        visaItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        visaItem.setAccount(profile);
        Tag visa = new Tag();
        visa.rawUuid = CREDIT_CARD;
        visa.account = visaItem;
        visa.value = "4111111111111111";
        visa.iconKey = "Jane Doe";
        visa.category = "08";
        visa.color = "27";
        new app.repository.CreditCardRepositoryImpl(new app.backup.CompanyStore(app.appComponent.realmConfiguration())).updateCreditCard(visa);
        UserItem mailItem = new UserItem();
        mailItem.setUserUuid(TWOFA);
        mailItem.setNickname("Mail code");
        mailItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        mailItem.setAccount(profile);
        UserTwofa code = new UserTwofa();
        code.setTwofaUuid(TWOFA);
        code.setUser(mailItem);
        code.setAuthToken("JBSWY3DPEHPK3PXP");
        code.additionalInfo = "backup codes in the safe";
        new app.repository.TwoFactorRepository(new app.backup.LinkedItemRepository(app.appComponent.realmConfiguration())).saveTwofa(code);
    }

    @After
    public void emptyTheVault() {
        if (main != null) {
            main.pause().stop().destroy();
            main = null;
        }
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
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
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

    private UserIdCardDetailsFragment openTheCard() throws Exception {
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
            return card == null ? null : realm.copyFromRealm(card);
        }
    }

    /** G3: the ID card's detail shows its fields and its folder. */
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
            return realm.where(UserItem.class).equalTo("uuid", CARD).findFirst().shared;
        }
    }

    /** F3: an identity's detail shows its address and contact fields. */
    @Test
    public void identityDetailShowsTheIdentity() throws Exception {
        UserIdentityDetailsFragment detail = (UserIdentityDetailsFragment) openByName("home");
        IdentityDetailInfoViewBinding views = detail.getIdentityBinding();
        assertTrue(await(() -> "Home".contentEquals(views.nicknameView.getText())));
        assertEquals("1 Main Street", views.streetView.getText().toString());
        assertEquals("Lyon", views.cityView.getText().toString());
        assertEquals("jane@example.com", views.emailView.getText().toString());
    }

    /** E3: a card's detail shows it; its copy button copies the card number (J3); its history button opens the password history, empty for a card. */
    @Test
    public void creditCardDetailShowsTheCard() throws Exception {
        CreditCardDetailFragment detail = (CreditCardDetailFragment) openByName("visa");
        CreditCardDetailInfoViewBinding views = detail.getBinding2();
        assertTrue(await(() -> "Visa".contentEquals(views.cardNameText.getText())));
        assertEquals("Jane Doe", views.cardholderText.getText().toString());
        assertEquals("08", views.expiryMonthText.getText().toString());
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

    /** I3: a 2FA entry's detail shows its live code; a long press on the key copies it. */
    @Test
    public void twofaDetailShowsTheCode() throws Exception {
        TwofaInfoFragment detail = (TwofaInfoFragment) openByName("mail code");
        TwoFaInfoBinding views = (TwoFaInfoBinding) detail.getBinding();
        assertTrue(await(() -> views.totpText.getText().toString().matches("\\d{6}")));
        assertEquals("Mail code", views.ownerText.getText().toString());
        assertEquals("backup codes in the safe", views.additionalInfoText.getText().toString());
        views.secretView.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("JBSWY3DPEHPK3PXP", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** I4: the entry's account link opens the folder's logins; picking one links it to the entry. */
    @Test
    public void linkALoginToTheEntry() throws Exception {
        UserItem loginItem = new UserItem();
        loginItem.setUserUuid(LOGIN);
        loginItem.setNickname("Mail");
        loginItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        Workspace login = new Workspace();
        login.setRawUuid(LOGIN);
        login.setAccount(loginItem);
        login.setName("Mail");
        new app.repository.UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(login);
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
                return LOGIN.equals(realm.where(UserTwofa.class).equalTo("uuid", TWOFA).findFirst().linkedItemUuid);
            }
        }));
        assertTrue(await(() -> "Mail".contentEquals(views.accountNameText.getText())));
    }

    /** D5 and D7: a login's detail opens its website from its website button; its delete button asks in the item sheet. */
    @Test
    public void loginDetailOpensTheWebsiteAndDeletes() throws Exception {
        UserItem bankItem = new UserItem();
        bankItem.setUserUuid(LOGIN);
        bankItem.setNickname("Bank");
        bankItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        Workspace bank = new Workspace();
        bank.setRawUuid(LOGIN);
        bank.setAccount(bankItem);
        bank.setName("Bank");
        bank.setAccountId("bank.example");
        new app.repository.UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(bank);
        UserAccountDetailFragment detail = (UserAccountDetailFragment) openByName("bank");
        DetailCardBinding views = detail.getViewBinding();
        assertTrue(await(() -> "Bank".contentEquals(views.nameView.getText())));
        assertEquals("Open website", views.followButton.getText().toString());
        views.followButton.performClick();
        assertEquals("https://bank.example", shadowOf(main.get()).getNextStartedActivity().getDataString());

        views.imageButtons.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(UserItem.class).equalTo("uuid", LOGIN).findFirst().shared;
            }
        }));
    }

    /** D7: the detail's delete button asks in the item sheet; confirming marks the card deleted. */
    @Test
    public void deleteFromTheDetail() throws Exception {
        UserIdCardDetailsFragment detail = openTheCard();
        views(detail).itemActions.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(this::cardDeleted));
    }

    /** Archives the ID card (as a delete from a list does) through the app's repository. */
    private void archiveTheCard() {
        app.repository.UserIdCardRepository cards = new app.repository.UserIdCardRepository(new app.backup.ItemCopyRepository(app.appComponent.realmConfiguration()));
        Contact card = cards.findContact(CARD);
        card.account.setHidden(true);
        cards.save(card);
    }

    private boolean cardHidden() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(UserItem.class).equalTo("uuid", CARD).findFirst().hidden;
        }
    }

    /** Search lists no archived items, so the archived card's detail is opened by name from the categories. */
    private static UserIdCardDetailsFragment openTheArchivedCard() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        Fragment screen = screens.PendingScreensKt.screenByName(activity, "idcard.UserIdCardDetailsFragment");
        android.os.Bundle args = new android.os.Bundle();
        args.putString("EXTRA_USER_ID_CARD", CARD);
        screen.setArguments(args);
        categories.navigateTo(screen, 0);
        UserIdCardDetailsFragment detail = (UserIdCardDetailsFragment) shownIn(items, R.id.items_categories);
        assertTrue(await(() -> detail.getUserIdCard() != null));
        return detail;
    }

    /** J4: an archived card's detail offers restore; restoring un-archives it. */
    @Test
    public void restoreAnArchivedCard() throws Exception {
        archiveTheCard();
        UserIdCardDetailsFragment detail = openTheArchivedCard();
        assertEquals(android.view.View.VISIBLE, views(detail).itemActions.submitButton.getVisibility());
        assertEquals("Restore", views(detail).itemActions.submitButton.getText().toString());
        views(detail).itemActions.submitButton.performClick();
        assertTrue(await(() -> !cardHidden()));
    }

    /** D9: deleting an archived card removes it for good. */
    @Test
    public void deleteAnArchivedCard() throws Exception {
        archiveTheCard();
        UserIdCardDetailsFragment detail = openTheArchivedCard();
        views(detail).itemActions.backButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) detail.getParentFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> cardInFolder("folder-1") == null));
    }

    /** J2: the folder button opens the folder picker; picking the other folder moves the card there. */
    @Test
    public void moveToAnotherFolder() throws Exception {
        UserIdCardDetailsFragment detail = openTheCard();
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
    }
}
