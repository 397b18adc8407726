package edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import account.detail.UserAccountDetailFragment;
import accounts.AccountsFragment;
import app.account.UserAccountFragment;
import app.category.Category;
import app.creditcard.edit.CreditCardDetailFragment;
import app.folders2.CategoriesFragment;
import app.history.PasswordHistoryFragment;
import app.identity.UserIdentityFragment;
import app.model.Company;
import app.model.Contact;
import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.Session;
import app.model.Tag;
import app.model.UserItem;
import app.model.UserTwofa;
import app.model.Workspace;
import app.sync.jwt.SearchFragment;
import app.twofa.TwofaInfoFragment;
import app.twofa2.EditUserTwofaFragment;
import app.ui.UserIdCardFragment;
import app.ui.layouts.CreditCardDetailInfoViewBinding;
import app.ui.layouts.DetailCardBinding;
import app.ui.layouts.EditUserTwofaBinding;
import app.ui.layouts.IdCardDetailInfoViewBinding;
import app.ui.layouts.SettingsFormBinding;
import app.ui.layouts.TwoFaInfoBinding;
import app.ui.layouts.UserAccountBinding;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import event.ItemsChangedEvent;

import io.realm.Realm;
import io.realm.RealmList;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The edit screens (F4, ...): detail -> toolbar edit menu -> edit form -> save -> the stored item changed. */
@RunWith(RobolectricTestRunner.class)
public class EditItemsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private static final String CARD = "5f6a7b8c-9d0e-4f1a-8b2c-3d4e5f6a7b8c";
    private static final String IDENTITY = "4d5e6f7a-8b9c-4d0e-8f1a-2b3c4d5e6f7a";
    private static final String CREDIT_CARD = "6a7b8c9d-0e1f-4a2b-8c3d-4e5f6a7b8c9d";
    private static final String LOGIN = "7b8c9d0e-1f2a-4b3c-9d4e-5f6a7b8c9d0e";
    private static final String TWOFA = "8c9d0e1f-2a3b-4c4d-9e5f-6a7b8c9d0e1f";

    private MykiApp app;
    private ActivityController<MainActivity> main;

    /** A signed-in user with an identity, an ID card and a credit card of the user's profile in the personal folder. */
    @Before
    public void returningUserWithAnIdentity() {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("userUuid", "user-1")
                .putInt("lastAppVersion", 150047).putBoolean("firstLoginShown", true)
                .putBoolean("autofillPromptShown", true).commit();
        DocumentMetadata profile = new DocumentMetadata();
        profile.itemUuid = "user-1";
        UserItem homeItem = new UserItem();
        homeItem.setUserUuid(IDENTITY);
        homeItem.setNickname("Home");
        homeItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        homeItem.setAccount(profile);
        Company home = new Company();
        home.setRawUuid(IDENTITY);
        home.setAccount(homeItem);
        home.setStreet("Jane");
        home.setCity("Lyon");
        new app.repository.UserIdentityRepository(new app.backup.ItemRepository2(app.appComponent.realmConfiguration())).save(home);
        UserItem cardItem = new UserItem();
        cardItem.setUserUuid(CARD);
        cardItem.setNickname("Passport");
        cardItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        cardItem.setAccount(profile);
        Contact card = new Contact();
        card.rawUuid = CARD;
        card.account = cardItem;
        card.prefix = "Passport";
        card.suffix = "P1234567";
        card.alias = "Jane Doe";
        card.subtitle = "France";
        card.kind = "Renew in time";
        new app.repository.UserIdCardRepository(new app.backup.ItemCopyRepository(app.appComponent.realmConfiguration())).save(card);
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
        visa.title = "123";
        visa.category = "08";
        visa.color = "27";
        new app.repository.CreditCardRepositoryImpl(new app.backup.CompanyStore(app.appComponent.realmConfiguration())).updateCreditCard(visa);
    }

    @After
    public void emptyTheVault() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private static Fragment shownIn(Fragment host) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(R.id.items_categories);
    }

    /** The main screen's search finds the item by name, its row opens the detail, the detail's edit menu the edit screen. */
    private Fragment openTheEditScreen(String query, java.util.function.Function<Fragment, Toolbar> toolbarOf) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = main.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        ((CategoriesFragment) shownIn(items)).getBinding().search.performClick();
        SearchFragment search = (SearchFragment) shownIn(items);
        assertTrue(await(() -> !search.itemsAdapter.getItems().isEmpty()));
        ((SearchView) search.requireView().findViewById(R.id.search_view)).setQuery(query, false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 1));
        RecyclerView list = search.requireView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Toolbar toolbar = toolbarOf.apply(shownIn(items));
        assertTrue(await(() -> toolbar.getMenu().findItem(R.id.action_edit) != null));
        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        return shownIn(items);
    }

    private Company storedIdentity() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(Company.class).equalTo("uuid", IDENTITY).findFirst());
        }
    }

    /** F4: the identity edit shows the identity; a changed first name and nickname are saved. */
    @Test
    public void editAnIdentity() throws Exception {
        UserIdentityFragment edit = (UserIdentityFragment) openTheEditScreen("home",
                detail -> ((useridentity.UserIdentityDetailsFragment) detail).getIdentityBinding().toolbar);
        assertTrue(await(() -> "Home".contentEquals(edit.getBinding().regionInput.getText())));
        assertEquals("Jane", edit.getBinding().cityInput.getText().toString());
        edit.getBinding().cityInput.setText("Janet");
        edit.getBinding().regionInput.setText("Home address");
        edit.getBinding().summaryView.performClick();
        assertTrue(await(() -> "Janet".equals(storedIdentity().getStreet())));
        assertEquals("Home address", storedIdentity().account.nickname);
        assertEquals("Lyon", storedIdentity().getCity());
    }

    /** G4: the ID-card edit shows the card; a changed number, nickname and type (type picker) are saved. */
    @Test
    public void editAnIdCard() throws Exception {
        UserIdCardFragment edit = (UserIdCardFragment) openTheEditScreen("passport",
                detail -> ((IdCardDetailInfoViewBinding) ((idcard.UserIdCardDetailsFragment) detail).getBinding()).toolbar);
        SettingsFormBinding form = edit.binding;
        assertTrue(await(() -> "P1234567".contentEquals(form.secondInput.getText())));
        assertEquals("Passport", form.fourthInput.getText().toString());
        form.secondInput.setText("P7654321");
        form.fourthInput.setText("Old passport");
        form.thirdLayout.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("Driving licence", form.fourthLabel.getText().toString());
        form.thirdLabel.performClick();
        assertTrue(await(() -> "P7654321".equals(storedCard().suffix)));
        assertEquals("Old passport", storedCard().account.nickname);
        assertEquals("Jane Doe", storedCard().alias);
        assertEquals("Driving licence", storedCard().prefix);
    }

    /** G4: the ID-card edit's date pickers fill the issue and expiry dates; after the save the detail shows them, the notes kept. */
    @Test
    public void pickTheIdCardDates() throws Exception {
        UserIdCardFragment edit = (UserIdCardFragment) openTheEditScreen("passport",
                detail -> ((IdCardDetailInfoViewBinding) ((idcard.UserIdCardDetailsFragment) detail).getBinding()).toolbar);
        SettingsFormBinding form = edit.binding;
        assertTrue(await(() -> "Renew in time".contentEquals(form.firstInput.getText())));
        pickDate(form.secondLayout, 2024, 0, 31);
        pickDate(form.firstLayout, 2034, 0, 31);
        Fragment items = edit.getParentFragment();
        form.thirdLabel.performClick();
        assertTrue(await(() -> "31-1-2024".equals(storedCard().label)));

        assertTrue(await(() -> shownIn(items) instanceof idcard.UserIdCardDetailsFragment));
        idcard.UserIdCardDetailsFragment detail = (idcard.UserIdCardDetailsFragment) shownIn(items);
        IdCardDetailInfoViewBinding views = (IdCardDetailInfoViewBinding) detail.getBinding();
        assertTrue(await(() -> "31-1-2024".contentEquals(views.labelValue.getText())));
        assertEquals("31-1-2034", views.summaryValue.getText().toString());
        assertEquals("Renew in time", views.kindValue.getText().toString());
    }

    /** Opens the date picker from [field] and picks the date (the month counted from 0, as the picker does). */
    private static void pickDate(android.view.View field, int year, int month, int day) {
        field.performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Contact storedCard() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(Contact.class).equalTo("uuid", CARD).findFirst());
        }
    }

    /** I5: the 2FA edit shows the entry; a changed name and notes are saved, and the entry's detail shows them. */
    @Test
    public void editATwofaEntry() throws Exception {
        UserItem codeItem = new UserItem();
        codeItem.setUserUuid(TWOFA);
        codeItem.setNickname("Mail code");
        codeItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        UserTwofa code = new UserTwofa();
        code.setTwofaUuid(TWOFA);
        code.setAuthToken("JBSWY3DPEHPK3PXP");
        code.setAdditionalInfo("backup codes in the safe");
        code.setUser(codeItem);
        new app.repository.TwoFactorRepository(new app.backup.LinkedItemRepository(app.appComponent.realmConfiguration())).saveTwofa(code);

        EditUserTwofaFragment edit = (EditUserTwofaFragment) openTheEditScreen("mail code",
                detail -> ((TwoFaInfoBinding) ((TwofaInfoFragment) detail).getBinding()).toolbar);
        EditUserTwofaBinding form = edit.getBinding();
        assertTrue(await(() -> "Mail code".contentEquals(form.emailInput.getText())));
        assertEquals("JBSWY3DPEHPK3PXP", form.bioInput.getText().toString());
        assertEquals("backup codes in the safe", form.nameInput.getText().toString());
        form.emailInput.setText("Work mail code");
        form.nameInput.setText("codes in the drawer");
        Fragment items = edit.getParentFragment();
        form.saveButton.performClick();

        assertTrue(await(() -> shownIn(items) instanceof TwofaInfoFragment));
        TwoFaInfoBinding views = (TwoFaInfoBinding) ((TwofaInfoFragment) shownIn(items)).getBinding();
        assertTrue(await(() -> "Work mail code".contentEquals(views.ownerText.getText())));
        assertEquals("codes in the drawer", views.additionalInfoText.getText().toString());
    }

    private CreditCardDetailFragment openTheCardEdit() throws Exception {
        CreditCardDetailFragment edit = (CreditCardDetailFragment) openTheEditScreen("visa",
                detail -> ((app.creditcard2.CreditCardDetailFragment) detail).getBinding2().toolbar);
        assertTrue(await(() -> "Visa".contentEquals(((EditText) edit.requireView().findViewById(R.id.edit_credit_card_name_edit_text)).getText())));
        return edit;
    }

    private Tag storedCreditCard() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(Tag.class).equalTo("uuid", CREDIT_CARD).findFirst());
        }
    }

    /** E4: the card edit shows the card; a changed name and number and an expiry picked in the month and year picker are saved, and the card's detail shows them. */
    @Test
    public void editACreditCard() throws Exception {
        CreditCardDetailFragment edit = openTheCardEdit();
        android.view.View form = edit.requireView();
        EditText expiry = form.findViewById(R.id.edit_credit_card_select_exp_textview);
        assertEquals("EXP. 08/27", expiry.getText().toString());
        assertEquals("Jane Doe", ((EditText) form.findViewById(R.id.edit_credit_card_cardholder_name_edit_text)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_credit_card_name_edit_text)).setText("Travel card");
        ((EditText) form.findViewById(R.id.edit_credit_card_number_edit_text)).setText("5500000000000004");
        expiry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ((DialogFragment) edit.getChildFragmentManager()
                .findFragmentByTag("month year picker dialog")).requireDialog();
        ((NumberPicker) picker.findViewById(R.id.month_picker)).setValue(1);
        ((NumberPicker) picker.findViewById(R.id.year_picker)).setValue(2034);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EXP. 1/2034", expiry.getText().toString());
        Fragment items = edit.getParentFragment();
        form.findViewById(R.id.edit_credit_card_done_btn).performClick();
        assertTrue(await(() -> "5500000000000004".equals(storedCreditCard().value)));

        assertTrue(await(() -> shownIn(items) instanceof app.creditcard2.CreditCardDetailFragment));
        CreditCardDetailInfoViewBinding views = ((app.creditcard2.CreditCardDetailFragment) shownIn(items)).getBinding2();
        assertTrue(await(() -> "Travel card".contentEquals(views.cardNameText.getText())));
        assertEquals("1", views.expiryMonthText.getText().toString());
        assertEquals("2034", views.expiryYearText.getText().toString());
        assertEquals("Jane Doe", views.cardholderText.getText().toString());
    }

    /** E4: the card edit refuses an empty card name: the name field shows the error, nothing is saved and the form stays. */
    @Test
    public void cardEditRefusesAnEmptyName() throws Exception {
        CreditCardDetailFragment edit = openTheCardEdit();
        android.view.View form = edit.requireView();
        ((EditText) form.findViewById(R.id.edit_credit_card_name_edit_text)).setText("");
        form.findViewById(R.id.edit_credit_card_done_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.error_card_name), String.valueOf(
                ((com.google.android.material.textfield.TextInputLayout) form.findViewById(R.id.edit_credit_card_name_input_layout)).getError()));
        assertTrue(edit.isResumed());
        assertEquals("Visa", storedCreditCard().account.nickname);
    }

    private Workspace storedLogin() {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(Workspace.class).equalTo("uuid", LOGIN).findFirst());
        }
    }

    /** The login "Mail" (user jane at mail.example.com) with [password] in the personal folder, not yet stored. */
    private static Workspace mailLogin(String password) {
        UserItem loginItem = new UserItem();
        loginItem.setUserUuid(LOGIN);
        loginItem.setNickname("Mail");
        loginItem.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        Workspace login = new Workspace();
        login.setRawUuid(LOGIN);
        login.setAccount(loginItem);
        login.setName("Mail");
        login.setNickname("jane");
        login.setAccountId("mail.example.com");
        login.updateChecksum(password);
        return login;
    }

    private void store(Workspace login) {
        new app.repository.UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(login);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
    }

    /** The logins list, opened from the items tab's categories grid. */
    private AccountsFragment openTheLogins(Fragment items) throws Exception {
        CategoriesFragment categories = (CategoriesFragment) shownIn(items);
        EventBus.getDefault().post(new ItemsChangedEvent());
        assertTrue(await(() -> !categories.getCategoriesAdapter().getDiffer().getCurrentList().isEmpty()));
        int position = 0;
        while (!(categories.getCategoriesAdapter().getDiffer().getCurrentList().get(position) instanceof Category.Password)) {
            position++;
        }
        RecyclerView grid = categories.getBinding().folderRecycler;
        layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return (AccountsFragment) shownIn(items);
    }

    /** The stored login "Mail" (password old-pass): the logins list's row opens its detail, the detail's edit menu the edit screen. */
    private UserAccountFragment openTheLoginEdit() throws Exception {
        store(mailLogin("old-pass"));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = main.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecyclerView rows = openTheLogins(items).requireView().findViewById(R.id.listView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Toolbar toolbar = ((UserAccountDetailFragment) shownIn(items)).getViewBinding().toolbar;
        assertTrue(await(() -> toolbar.getMenu().findItem(R.id.action_edit) != null));
        toolbar.getMenu().performIdentifierAction(R.id.action_edit, 0);
        UserAccountFragment edit = (UserAccountFragment) shownIn(items);
        assertTrue(await(() -> "Mail".contentEquals(edit.getBinding().accountNameInput.getText())));
        return edit;
    }

    /**
     * D6: the login edit shows the login; a changed name and password are saved, the old password is kept in the
     * login's history, and the login's detail and the logins list show the new name.
     */
    @Test
    public void editALogin() throws Exception {
        UserAccountFragment edit = openTheLoginEdit();
        UserAccountBinding form = edit.getBinding();
        assertEquals("jane", form.usernameInput.getText().toString());
        assertEquals("old-pass", form.passwordInput.getText().toString());
        form.accountNameInput.setText("Webmail");
        form.passwordInput.setText("new-pass");
        Fragment items = edit.getParentFragment();
        form.saveButton.performClick();
        assertTrue(await(() -> "new-pass".equals(storedLogin().getSourceKey())));
        assertEquals(1, storedLogin().getOrCreateMembers().size());
        assertEquals("old-pass", storedLogin().getOrCreateMembers().get(0).getUserId());

        assertTrue(await(() -> shownIn(items) instanceof UserAccountDetailFragment));
        DetailCardBinding views = ((UserAccountDetailFragment) shownIn(items)).getViewBinding();
        assertTrue(await(() -> "Webmail".contentEquals(views.nameView.getText())));
        assertEquals("jane", views.countView.getText().toString());
        main.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> shownIn(items) instanceof AccountsFragment));
        RecyclerView rows = shownIn(items).requireView().findViewById(R.id.listView);
        assertTrue(await(() -> {
            layout(rows);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
            return row != null && "Webmail".contentEquals(((android.widget.TextView) row.itemView.findViewById(R.id.titleView)).getText());
        }));
    }

    /** D6: the login edit refuses an empty name: the name field shows the error, nothing is saved and the form stays. */
    @Test
    public void loginEditRefusesAnEmptyName() throws Exception {
        UserAccountFragment edit = openTheLoginEdit();
        edit.getBinding().accountNameInput.setText("");
        edit.getBinding().saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.nickname_required), String.valueOf(edit.getBinding().accountNameLayout.getError()));
        assertTrue(edit.isResumed());
        assertEquals("Mail", storedLogin().account.nickname);
    }

    /**
     * D10: a login whose password was changed lists both passwords in its history; a tap on the old one saves
     * it back as the login's password (a new history entry) and goes back. No screen of this version opens a
     * login's history (the card detail's history names a card), so it opens over the categories as a screen's
     * opener does.
     */
    @Test
    public void restoreAnOldPassword() throws Exception {
        Workspace login = mailLogin("new-pass");
        RealmList<Session> history = new RealmList<>();
        history.add(new Session("old-pass", 1_600_000_000_000L));
        history.add(new Session("new-pass", 1_700_000_000_000L));
        login.setMembers(history);
        store(login);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = main.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        PasswordHistoryFragment passwords = new PasswordHistoryFragment();
        Bundle args = new Bundle();
        args.putString("EXTRA_USER_ACCOUNT_UUID", LOGIN);
        passwords.setArguments(args);
        ((base.BaseFragment) shownIn(items)).showFragment(passwords, 0);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = passwords.getBinding().recyclerView;
        assertTrue(await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        android.view.View oldRow = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("old-pass", ((android.widget.TextView) oldRow.findViewById(R.id.password_history_item_password)).getText().toString());
        oldRow.findViewById(R.id.password_history_item_container).performClick();
        assertTrue(await(() -> "old-pass".equals(storedLogin().getSourceKey())));
        assertEquals(3, storedLogin().getOrCreateMembers().size());
        assertTrue(await(() -> shownIn(items) instanceof CategoriesFragment));
    }
}
