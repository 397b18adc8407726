package edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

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
import app.model.FolderItem;
import app.model.Session;
import app.model.Tag;
import app.model.UserItem;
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

    private static final String LOGIN = "7b8c9d0e-1f2a-4b3c-9d4e-5f6a7b8c9d0e";

    private MykiApp app;
    private ActivityController<MainActivity> main;

    /** A new user, signed up through the app's screens: sign-up leaves the profile and the personal folder. */
    @Before
    public void newUserWithThePersonalFolderOfSignUp() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        testhost.SignUp.newAccount();
    }

    /** The main screen, started on first use. */
    private MainActivity main() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return main.get();
    }

    /** The only stored item of [type] (each test adds one). */
    private <T extends io.realm.RealmModel> T stored(Class<T> type) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(type).findFirst());
        }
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

    private static Fragment shownIn(Fragment host) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(R.id.items_categories);
    }

    /** The main screen's search finds the item by name, its row opens the detail, the detail's edit menu the edit screen. */
    private Fragment openTheEditScreen(String query, java.util.function.Function<Fragment, Toolbar> toolbarOf) throws Exception {
        Fragment items = main().getSupportFragmentManager().findFragmentById(R.id.container_content);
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

    /** The identity edit shows the identity; a changed first name and nickname are saved. */
    @Test
    public void editAnIdentity() throws Exception {
        testhost.AddItems.identity(main(), form -> {
            form.nickname.setText("Home");
            form.firstName.setText("Jane");
            form.middleName.setText("Lyon");
        });
        UserIdentityFragment edit = (UserIdentityFragment) openTheEditScreen("home",
                detail -> ((useridentity.UserIdentityDetailsFragment) detail).getIdentityBinding().toolbar);
        assertTrue(await(() -> "Home".contentEquals(edit.getBinding().regionInput.getText())));
        assertEquals("Jane", edit.getBinding().cityInput.getText().toString());
        edit.getBinding().cityInput.setText("Janet");
        edit.getBinding().regionInput.setText("Home address");
        edit.getBinding().summaryView.performClick();
        assertTrue(await(() -> "Janet".equals(stored(Company.class).getStreet())));
        assertEquals("Home address", stored(Company.class).account.nickname);
        assertEquals("Lyon", stored(Company.class).getCity());
    }

    /** The passport "Passport" (P1234567 of Jane Doe, France, notes "Renew in time"): its detail's edit menu opens its edit screen. */
    private UserIdCardFragment openTheIdCardEdit() throws Exception {
        testhost.AddItems.passport(main(), "Passport", "P1234567", "Jane Doe", "France", "Renew in time");
        return (UserIdCardFragment) openTheEditScreen("passport",
                detail -> ((IdCardDetailInfoViewBinding) ((idcard.UserIdCardDetailsFragment) detail).getBinding()).toolbar);
    }

    /** The ID-card edit shows the card; a changed number, nickname and type (type picker) are saved. */
    @Test
    public void editAnIdCard() throws Exception {
        UserIdCardFragment edit = openTheIdCardEdit();
        SettingsFormBinding form = edit.binding;
        assertTrue(await(() -> "P1234567".contentEquals(form.secondInput.getText())));
        assertEquals("Passport", form.fourthInput.getText().toString());
        form.secondInput.setText("P7654321");
        form.fourthInput.setText("Old passport");
        form.thirdLayout.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        assertEquals("Driving licence", form.fourthLabel.getText().toString());
        form.thirdLabel.performClick();
        assertTrue(await(() -> "P7654321".equals(stored(Contact.class).suffix)));
        assertEquals("Old passport", stored(Contact.class).account.nickname);
        assertEquals("Jane Doe", stored(Contact.class).alias);
        assertEquals("Driving licence", stored(Contact.class).prefix);
    }

    /** The saved ID card's metadata goes to the server with the card's folder. */
    @Test
    public void anEditedIdCardsMetadataNamesItsFolder() throws Exception {
        UserIdCardFragment edit = openTheIdCardEdit();
        assertTrue(await(() -> "P1234567".contentEquals(edit.binding.secondInput.getText())));
        edit.binding.fourthInput.setText("Old passport");
        edit.binding.thirdLabel.performClick();
        String userUuid = testhost.SignUp.prefs().getString("userUuid", null);
        String card = edit.getUserIdCardUuid();
        assertTrue(await(() -> server.BackendServer.itemMetadata(userUuid, card) != null
                && "Old passport".equals(server.BackendServer.itemMetadata(userUuid, card).optString("nickname"))));
        assertEquals(testhost.SignUp.personalFolder(), server.BackendServer.itemMetadata(userUuid, card).optString("folderUuid"));
        // The issue date was not touched (the card's notes are no date).
        assertFalse(server.BackendServer.itemMetadata(userUuid, card).getJSONArray("updatedFields").toString().contains("idIssuanceDate"));
    }

    /** The ID-card edit's date pickers fill the issue and expiry dates; after the save the detail shows them, the notes kept. */
    @Test
    public void pickTheIdCardDates() throws Exception {
        UserIdCardFragment edit = openTheIdCardEdit();
        SettingsFormBinding form = edit.binding;
        assertTrue(await(() -> "Renew in time".contentEquals(form.firstInput.getText())));
        pickDate(form.secondLayout, 2024, 0, 31);
        pickDate(form.firstLayout, 2034, 0, 31);
        Fragment items = edit.getParentFragment();
        form.thirdLabel.performClick();
        assertTrue(await(() -> "31-1-2024".equals(stored(Contact.class).label)));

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

    /** The 2FA edit shows the entry; a changed name and notes are saved, and the entry's detail shows them. */
    @Test
    public void editATwofaEntry() throws Exception {
        testhost.AddItems.twofa(main(), "Mail code", "JBSWY3DPEHPK3PXP", "backup codes in the safe");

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
        testhost.AddItems.card(main(), "Visa", "4111 1111 1111 1111", "Jane Doe", 8, 2030);
        CreditCardDetailFragment edit = (CreditCardDetailFragment) openTheEditScreen("visa",
                detail -> ((app.creditcard2.CreditCardDetailFragment) detail).getBinding2().toolbar);
        assertTrue(await(() -> "Visa".contentEquals(((EditText) edit.requireView().findViewById(R.id.edit_credit_card_name_edit_text)).getText())));
        return edit;
    }

    /**
     * The card edit shows the card (its number grouped as on the card); a changed name and number (typed in
     * groups) and an expiry picked in the month and year picker are saved, the number without its spaces, and the
     * card's detail shows them.
     */
    @Test
    public void editACreditCard() throws Exception {
        CreditCardDetailFragment edit = openTheCardEdit();
        android.view.View form = edit.requireView();
        EditText expiry = form.findViewById(R.id.edit_credit_card_select_exp_textview);
        assertEquals("EXP. 8/2030", expiry.getText().toString());
        assertEquals("Jane Doe", ((EditText) form.findViewById(R.id.edit_credit_card_cardholder_name_edit_text)).getText().toString());
        ((EditText) form.findViewById(R.id.edit_credit_card_name_edit_text)).setText("Travel card");
        EditText number = form.findViewById(R.id.edit_credit_card_number_edit_text);
        assertEquals("4111 1111 1111 1111", number.getText().toString());
        number.setText("5500 0000 0000 0004");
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
        assertTrue(await(() -> "5500000000000004".equals(stored(Tag.class).value)));

        assertTrue(await(() -> shownIn(items) instanceof app.creditcard2.CreditCardDetailFragment));
        CreditCardDetailInfoViewBinding views = ((app.creditcard2.CreditCardDetailFragment) shownIn(items)).getBinding2();
        assertTrue(await(() -> "Travel card".contentEquals(views.cardNameText.getText())));
        assertEquals("1", views.expiryMonthText.getText().toString());
        assertEquals("2034", views.expiryYearText.getText().toString());
        assertEquals("Jane Doe", views.cardholderText.getText().toString());
        assertEquals("5500 0000 0000 0004", views.cardNumberText.getText().toString());
    }

    /** The card edit refuses an empty card name: the name field shows the error (until a name is typed), nothing is saved and the form stays. */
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
        assertEquals("Visa", stored(Tag.class).account.nickname);
        ((EditText) form.findViewById(R.id.edit_credit_card_name_edit_text)).setText("Travel card");
        assertNull(((com.google.android.material.textfield.TextInputLayout) form.findViewById(R.id.edit_credit_card_name_input_layout)).getError());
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

    /** The login "Mail" (user jane at mail.example.com, password old-pass): the logins list's row opens its detail, the detail's edit menu the edit screen. */
    private UserAccountFragment openTheLoginEdit() throws Exception {
        testhost.AddItems.login(main(), "Mail", "mail.example.com", "jane", "old-pass");
        Fragment items = main().getSupportFragmentManager().findFragmentById(R.id.container_content);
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
     * The login edit shows the login; a changed name and password are saved, the old password is kept in the
     * login's history, the login's metadata goes to the server, and the login's detail (with the new password's
     * strength) and the logins list show the new name.
     */
    @Test
    public void editALogin() throws Exception {
        UserAccountFragment edit = openTheLoginEdit();
        UserAccountBinding form = edit.getBinding();
        assertEquals("jane", form.usernameInput.getText().toString());
        assertEquals("old-pass", form.passwordInput.getText().toString());
        form.accountNameInput.setText("Webmail");
        form.passwordInput.setText("Correct-Horse-9-Battery");
        Fragment items = edit.getParentFragment();
        form.saveButton.performClick();
        assertTrue(await(() -> "Correct-Horse-9-Battery".equals(stored(Workspace.class).getSourceKey())));
        String login = stored(Workspace.class).getRawUuid();
        String userUuid = testhost.SignUp.prefs().getString("userUuid", null);
        assertTrue(await(() -> server.BackendServer.itemMetadata(userUuid, login) != null
                && "Webmail".equals(server.BackendServer.itemMetadata(userUuid, login).optString("nickname"))));
        assertEquals(1, stored(Workspace.class).getOrCreateMembers().size());
        assertEquals("old-pass", stored(Workspace.class).getOrCreateMembers().get(0).getUserId());

        assertTrue(await(() -> shownIn(items) instanceof UserAccountDetailFragment));
        DetailCardBinding views = ((UserAccountDetailFragment) shownIn(items)).getViewBinding();
        assertTrue(await(() -> "Webmail".contentEquals(views.nameView.getText())));
        assertEquals("jane", views.countView.getText().toString());
        assertEquals(app.getString(R.string.strong_password), views.bodyView.getText().toString());
        main.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(await(() -> shownIn(items) instanceof AccountsFragment));
        RecyclerView rows = shownIn(items).requireView().findViewById(R.id.listView);
        assertTrue(await(() -> {
            layout(rows);
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
            return row != null && "Webmail".contentEquals(((android.widget.TextView) row.itemView.findViewById(R.id.titleView)).getText());
        }));
    }

    /** The login edit refuses an empty name: the name field shows the error, nothing is saved and the form stays. */
    @Test
    public void loginEditRefusesAnEmptyName() throws Exception {
        UserAccountFragment edit = openTheLoginEdit();
        edit.getBinding().accountNameInput.setText("");
        edit.getBinding().saveButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.nickname_required), String.valueOf(edit.getBinding().accountNameLayout.getError()));
        assertTrue(edit.isResumed());
        assertEquals("Mail", stored(Workspace.class).account.nickname);
    }

    /**
     * A login whose password was changed lists both passwords in its history; a tap on the old one saves
     * it back as the login's password (a new history entry) and goes back. No screen of this version opens a
     * login's history (the card detail's history names a card), so it opens over the categories as a screen's
     * opener does.
     */
    @Test
    public void restoreAnOldPassword() throws Exception {
        // A history with these dates no screen can write: the login is stored through its repository, in the personal folder.
        FolderItem personal;
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            personal = realm.copyFromRealm(realm.where(FolderItem.class).equalTo("personal", true).findFirst());
        }
        UserItem loginItem = new UserItem();
        loginItem.setUserUuid(LOGIN);
        loginItem.setNickname("Mail");
        loginItem.setFolderItem(personal);
        loginItem.setAccount(personal.owner);
        Workspace login = new Workspace();
        login.setRawUuid(LOGIN);
        login.setAccount(loginItem);
        login.setName("Mail");
        login.setNickname("jane");
        login.setAccountId("mail.example.com");
        login.updateChecksum("new-pass");
        RealmList<Session> history = new RealmList<>();
        history.add(new Session("old-pass", 1_600_000_000_000L));
        history.add(new Session("new-pass", 1_700_000_000_000L));
        login.setMembers(history);
        new app.repository.UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(login);
        Fragment items = main().getSupportFragmentManager().findFragmentById(R.id.container_content);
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
        assertTrue(await(() -> "old-pass".equals(stored(Workspace.class).getSourceKey())));
        assertEquals(3, stored(Workspace.class).getOrCreateMembers().size());
        assertTrue(await(() -> shownIn(items) instanceof CategoriesFragment));
    }
}
