package additems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.category.Category;
import app.country.CountryPickerSheet;
import app.creditcard.AddCreditCardFragment;
import app.addtwofa.AddUserTwofaFragment;
import app.identity.signup.AddUserIdentityFragment;
import app.folders.FolderPickerSheet;
import app.idcards.IdCardsAdapter;
import app.idcards.IdCardsFragment;
import app.folders2.CategoriesFragment;
import app.main.actions.CategoryDialogFragment;
import app.items.ItemDetailsBottomSheet;
import app.model.Company;
import app.model.Contact;
import app.model.FolderItem;
import app.model.Tag;
import app.model.UserTwofa;
import app.model.Workspace;
import app.model.UserItem;
import app.model.UserLink;
import app.sync.jwt.SearchFragment;
import app.ui.layouts.AddAccountBinding;
import app.ui.layouts.AddCreditCardFormViews;
import app.ui.layouts.AddUserIdentityBinding;
import app.ui.layouts.UserNoteBinding;
import app.usernote.UserNoteFragment;

import databinding.AddUserIdCardBinding;
import ui.selectfolder.SelectFolderBottomSheet;
import useridcard.AddUserIdCardFragment;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import io.realm.Realm;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The add screens opened from the main screen's add-item picker, and the folder of a new item. */
@RunWith(RobolectricTestRunner.class)
public class AddItemsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    MykiApp app;
    /** The personal folder that sign-up stored. */
    String personalFolder;

    /** A new user, signed up through the app's screens: sign-up leaves the profile and the personal folder. */
    @Before
    public void newUserWithThePersonalFolderOfSignUp() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        testhost.SignUp.newAccount();
        personalFolder = testhost.SignUp.personalFolder();
    }

    /** The vault lives for the process: leave it empty for the next test. */
    @After
    public void emptyTheVault() {
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** The main screen's add button, then the item type at [position] of its picker. */
    public static Fragment openAddScreen(MainActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        activity.binding.headerIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CategoryDialogFragment picker =
                (CategoryDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("add item dialog");
        RecyclerView grid = picker.getBinding().addDialogCategoriesRecylerview;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    UserLink note(String title) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            UserLink note = realm.where(UserLink.class).equalTo("noteName", title).findFirst();
            return note == null ? null : realm.copyFromRealm(note);
        }
    }

    /** A new note is saved into the chosen folder; search opens it again, and an edit is saved. */
    @Test
    public void noteIsAddedThenOpenedAndEdited() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserNoteFragment add = (UserNoteFragment) openAddScreen(activity, 2);
        assertTrue(await(() -> add.viewModel.getSelectedFolder().getValue() != null));

        // A note needs a title.
        add.getBinding().saveButton.performClick();
        assertNotNull(add.getBinding().titleInputLayout.getError());

        add.getBinding().titleEditText.setText("Groceries");
        // The corrected field no longer shows its error.
        assertNull(add.getBinding().titleInputLayout.getError());
        add.getBinding().descriptionEditText.setText("milk");
        add.getBinding().saveButton.performClick();
        assertTrue(await(() -> note("Groceries") != null));
        UserLink saved = note("Groceries");
        assertEquals("milk", saved.getDescription());
        assertEquals(personalFolder, saved.getUser().getFolderItem().getUuid());
        assertTrue(await(() -> !add.isAdded()));

        UserNoteFragment edit = openFromSearch(activity, "groc");
        assertTrue(await(() -> "milk".equals(edit.getBinding().descriptionEditText.getText().toString())));
        assertEquals("Groceries", edit.getBinding().titleEditText.getText().toString());

        edit.getBinding().descriptionEditText.setText("milk, eggs");
        edit.getBinding().saveButton.performClick();
        assertTrue(await(() -> "milk, eggs".equals(note("Groceries").getDescription())));
        assertEquals(saved.getItemUuid(), note("Groceries").getItemUuid());
        assertFalse(note("Groceries").getUser().getHidden());
    }

    /** Search opens a note by name (the app's route to a saved note). */
    static UserNoteFragment openFromSearch(MainActivity activity, String query) throws Exception {
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
        categories.getBinding().search.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
        assertTrue(await(() -> !search.itemsAdapter.getItems().isEmpty()));
        ((SearchView) search.requireView().findViewById(R.id.search_view)).setQuery(query, false);
        assertTrue(await(() -> search.itemsAdapter.getItemCount() == 1));
        RecyclerView list = search.requireView().findViewById(R.id.list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (UserNoteFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
    }

    /** The note's delete button asks in the item sheet; deleting marks the item deleted (it syncs as deleted) and closes the note. */
    @Test
    public void noteIsDeletedFromItsScreen() throws Exception {
        UserItem item = new UserItem();
        item.setUserUuid("note-1");
        item.setNickname("Door code");
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            item.setFolderItem(realm.copyFromRealm(realm.where(FolderItem.class).equalTo("uuid", personalFolder).findFirst()));
        }
        UserLink stored = new UserLink();
        stored.bindUser(item);
        stored.setTitle("Door code");
        stored.setDescription("1234");
        new app.repository.NoteRepository(new app.backup.UserNoteRepository(app.appComponent.realmConfiguration())).saveNote(stored);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserNoteFragment note = openFromSearch(activity, "door");
        assertTrue(await(() -> note.getBinding().deleteButton.getVisibility() == View.VISIBLE));
        note.getBinding().deleteButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) note.getChildFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> note("Door code").getUser().shared));
        assertTrue(await(() -> !sheet.isAdded()));
        assertTrue(await(() -> !note.isAdded()));
        assertFalse(activity.isFinishing());
    }

    void saveTheWorkFolder() throws Exception {
        new app.repository.FolderRepositoryImpl(
                new app.repository.ProfileRepository(new app.backup.UserRepository(app.appComponent.realmConfiguration())),
                new app.backup.FolderRepository(app.appComponent.realmConfiguration()), new app.sync.GetSecurityScoreUseCase(),
                app.appComponent.apiClient())
                .saveFolder(new JSONObject().put("folderUuid", "folder-work").put("name", "Work")
                        .put("profileUuid", new app.repository.ProfileRepository(new app.backup.UserRepository(app.appComponent.realmConfiguration())).getProfile().getItemUuid())
                        .put("folderId", 2));
    }

    /** A card is added from the picker with the expiry picked; its folder field opens the folder sheet, where another folder is chosen. */
    @Test
    public void cardIsAddedIntoTheFolderChosenInTheSheet() throws Exception {
        saveTheWorkFolder();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddCreditCardFragment add = (AddCreditCardFragment) openAddScreen(activity, 1);
        AddCreditCardFormViews form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.cardLayout.getText().toString())));

        form.cardLayout.performClick();
        assertTrue(await(() -> add.getChildFragmentManager().findFragmentByTag("SelectFolderBottomSheet") != null));
        SelectFolderBottomSheet sheet = (SelectFolderBottomSheet) add.getChildFragmentManager().findFragmentByTag("SelectFolderBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = sheet.getBinding().recyclerView;
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1000, 1000);
        // The folders are sorted by name: Personal, Work; a tap on the second row selects it.
        View work = rows.findViewHolderForAdapterPosition(1).itemView;
        float y = work.getTop() + work.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, y, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, y, 0));
        sheet.getBinding().clearButton.performClick();
        assertTrue(await(() -> "Work".equals(form.cardLayout.getText().toString())));
        // The pick is the new item's folder, not the lists' folder filter.
        assertEquals("", app.appComponent.apiClient().getSelectedFolderUuid());

        // The card number comes first among the required fields.
        form.button.performClick();
        assertNotNull(form.cardNumberLayout.getError());
        // The number names the card after its brand until a name is typed.
        form.cardNumberEditText.setText("4111 1111 1111 1111");
        assertNull(form.cardNumberLayout.getError());
        assertEquals("VISA", form.cardNameEditText.getText().toString());
        assertEquals("4111 1111 1111 1111", form.cardItem.subtitle.getText().toString());
        form.cardNameEditText.setText("Travel card");
        form.cardHolderNameEditText.setText("Ada Lovelace");
        form.cvvEditText.setText("123");
        // The expiry field opens the month and year picker.
        form.expiryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog expiry = (AlertDialog) ((DialogFragment) add.getChildFragmentManager()
                .findFragmentByTag("month year picker dialog")).requireDialog();
        ((NumberPicker) expiry.findViewById(R.id.month_picker)).setValue(1);
        ((NumberPicker) expiry.findViewById(R.id.year_picker)).setValue(2034);
        expiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("EXP. 1/2034", form.expiryView.getText().toString());
        // Saving needs the server (the device is online).
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        form.button.performClick();
        assertTrue(await(() -> card("Travel card") != null));
        Tag card = card("Travel card");
        assertEquals("4111111111111111", card.getValue());
        assertEquals("folder-work", card.account.getFolderItem().getUuid());
        assertEquals("Ada Lovelace", card.iconKey);
        assertEquals("1", card.category);
        assertEquals("2034", card.color);
        assertTrue(await(() -> !add.isAdded()));
    }

    /** An item saved through an add screen is counted; the folder filter names its folder and narrows the logins. */
    @Test
    public void savedItemIsCountedAndTheFolderFilterNarrowsTheLogins() throws Exception {
        saveTheWorkFolder();
        for (String[] login : new String[][] {{"Bank", "folder-work"}, {"Mail", personalFolder}}) {
            UserItem item = new UserItem();
            item.setUserUuid("login-" + login[0]);
            item.setNickname(login[0]);
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                item.setFolderItem(realm.copyFromRealm(realm.where(FolderItem.class).equalTo("uuid", login[1]).findFirst()));
            }
            Workspace stored = new Workspace();
            stored.setRawUuid("login-" + login[0]);
            stored.setAccount(item);
            stored.setName(login[0]);
            new app.repository.UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(stored);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
        // The grid: logins first, notes fifth.
        assertTrue(await(() -> categories.getCategoriesAdapter().getDiffer().getCurrentList().get(0).getCount() == 2));

        UserNoteFragment add = (UserNoteFragment) openAddScreen(activity, 2);
        assertTrue(await(() -> add.viewModel.getSelectedFolder().getValue() != null));
        add.getBinding().titleEditText.setText("Groceries");
        add.getBinding().saveButton.performClick();
        assertTrue(await(() -> categories.getCategoriesAdapter().getDiffer().getCurrentList().get(4).getCount() == 1));

        categories.getBinding().selectFolder.performClick();
        assertTrue(await(() -> categories.getChildFragmentManager().findFragmentByTag("selectFolderDialog") != null));
        FolderPickerSheet sheet = (FolderPickerSheet) categories.getChildFragmentManager().findFragmentByTag("selectFolderDialog");
        RecyclerView folders = sheet.requireView().findViewById(R.id.rv_folders);
        folders.measure(0, 0);
        folders.layout(0, 0, 1000, 1000);
        // By name: Personal, Work.
        folders.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(await(() -> "Work".contentEquals(categories.getBinding().folderName.getText())));

        RecyclerView grid = categories.getBinding().folderRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        accounts.AccountsFragment logins = (accounts.AccountsFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
        RecyclerView rows = logins.requireView().findViewById(R.id.listView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("Bank", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleView)).getText().toString());
    }

    Tag card(String name) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            for (Tag card : realm.where(Tag.class).findAll()) {
                if (card.account != null && name.equals(card.account.getNickname())) {
                    return realm.copyFromRealm(card);
                }
            }
            return null;
        }
    }

    /** An identity is added from the picker, its title, gender and country picked in their lists. */
    @Test
    public void identityIsAddedWithPickedTitleGenderAndCountry() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddUserIdentityFragment add = (AddUserIdentityFragment) openAddScreen(activity, 3);
        AddUserIdentityBinding form = add.binding;
        // The folder field names the new identity's folder.
        assertTrue(await(() -> "Personal".equals(form.idCardButton.getText().toString())));
        assertEquals("Mr.", form.title.getText().toString());

        form.titleButton.performClick();
        pickInLatestDialog(3);
        assertEquals("Dr.", form.title.getText().toString());
        form.genderButton.performClick();
        pickInLatestDialog(1);
        assertEquals("Female", form.gender.getText().toString());

        form.countryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CountryPickerSheet countries = add.bottomSheet;
        EditText search = countries.requireView().findViewById(R.id.country_picker_search);
        search.setText("germ");
        RecyclerView rows = countries.requireView().findViewById(R.id.country_picker_list);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals(1, countries.countryAdapter.getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Germany", form.country.getText().toString());

        // An identity needs a nickname.
        form.saveButton.performClick();
        assertNotNull(form.nicknameLayout.getError());
        form.nickname.setText("Home");
        form.firstName.setText("Ada");
        form.lastName.setText("Lovelace");
        form.email.setText("ada@example.com");
        form.saveButton.performClick();
        assertTrue(await(() -> identity("Home") != null));
        Company saved = identity("Home");
        assertEquals("Ada", saved.street);
        assertEquals("Lovelace", saved.postalCodeValue);
        assertEquals("ada@example.com", saved.country);
        assertEquals("Female", saved.state);
        assertEquals("Germany", saved.companyName);
        // The title picked, in the schema's jobTitle.
        assertEquals("Dr.", saved.email);
        assertEquals(personalFolder, saved.account.getFolderItem().getUuid());
        assertTrue(await(() -> !add.isAdded()));
        assertFalse(activity.isFinishing());
    }

    /** A country sheet open while the screen is recreated closes, and the country field opens it again. */
    @Test
    public void countrySheetClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((AddUserIdentityFragment) openAddScreen(main.get(), 3)).binding.countryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AddUserIdentityFragment add = (AddUserIdentityFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertNull(add.getChildFragmentManager().findFragmentByTag("Country Dialog"));
        add.binding.countryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(add.getChildFragmentManager().findFragmentByTag("Country Dialog"));
    }

    /** A folder sheet open while the screen is recreated shows the folders again. */
    @Test
    public void folderSheetShowsTheFoldersWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AddCreditCardFragment first = (AddCreditCardFragment) openAddScreen(main.get(), 1);
        assertTrue(await(() -> "Personal".equals(first.getBinding().cardLayout.getText().toString())));
        first.getBinding().cardLayout.performClick();
        assertTrue(await(() -> first.getChildFragmentManager().findFragmentByTag("SelectFolderBottomSheet") != null));
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AddCreditCardFragment add = (AddCreditCardFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        SelectFolderBottomSheet sheet = (SelectFolderBottomSheet) add.getChildFragmentManager().findFragmentByTag("SelectFolderBottomSheet");
        assertEquals(1, sheet.getBinding().recyclerView.getAdapter().getItemCount());
    }

    /** An ID type list open while the screen is recreated closes, and the type field opens it again. */
    @Test
    public void idTypeListClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((AddUserIdCardFragment) openAddScreen(main.get(), 5)).getBinding().idTypeEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AddUserIdCardFragment add = (AddUserIdCardFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertNull(add.getChildFragmentManager().findFragmentByTag("IdCardNamePickerDialog"));
        add.getBinding().idTypeEditText.performClick();
        pickInLatestDialog(0);
        assertEquals("Passport", add.getBinding().idTypeText.getText().toString());
    }

    /** An ID card is added from the picker (a nickname is required, the type picked in its list); the ID cards list shows it. */
    @Test
    public void idCardIsAddedAndShownInItsList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddUserIdCardFragment add = (AddUserIdCardFragment) openAddScreen(activity, 5);
        AddUserIdCardBinding form = add.getBinding();
        // The folder field names the new card's folder.
        assertTrue(await(() -> "Personal".equals(form.folderEditText.getText().toString())));

        // An ID card needs a nickname.
        form.addBtn.performClick();
        assertNotNull(form.idNicknameLayout.getError());

        form.idNicknameEditText.setText("Passport");
        assertNull(form.idNicknameLayout.getError());
        form.idTypeEditText.performClick();
        pickInLatestDialog(0);
        assertEquals("Passport", form.idTypeText.getText().toString());
        form.idNumberEditText.setText("P1234567");
        form.idNameEditText.setText("Ada Lovelace");
        // Each date button gets the date picked in its dialog.
        pickDate(form.idIssDateButton, 2020, 2, 7);
        pickDate(form.idIssCloseButton, 2030, 11, 31);
        form.addBtn.performClick();
        assertTrue(await(() -> !add.isAdded()));
        Contact saved = idCard("Passport");
        assertEquals("P1234567", saved.suffix);
        assertEquals("Ada Lovelace", saved.alias);
        assertEquals("7-3-2020", saved.label);
        assertEquals("31-12-2030", saved.summary);
        assertEquals(personalFolder, saved.account.getFolderItem().getUuid());

        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
        assertTrue(await(() -> !categories.getCategoriesAdapter().getDiffer().getCurrentList().isEmpty()));
        int position = 0;
        while (!(categories.getCategoriesAdapter().getDiffer().getCurrentList().get(position) instanceof Category.IdCard)) {
            position++;
        }
        RecyclerView grid = categories.getBinding().folderRecycler;
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        IdCardsFragment list = (IdCardsFragment) items.getChildFragmentManager().findFragmentById(R.id.items_categories);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        assertEquals("Passport", ((IdCardsAdapter.IdCardViewHolder) rows.findViewHolderForAdapterPosition(0)).getBinding().nickname.getText().toString());
    }

    Contact idCard(String nickname) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            for (Contact card : realm.where(Contact.class).findAll()) {
                if (card.account != null && nickname.equals(card.account.getNickname())) {
                    return realm.copyFromRealm(card);
                }
            }
            return null;
        }
    }

    static void pickDate(View button, int year, int month, int day) {
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickInLatestDialog(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(choices.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    Company identity(String nickname) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            for (Company identity : realm.where(Company.class).findAll()) {
                if (identity.account != null && nickname.equals(identity.account.getNickname())) {
                    return realm.copyFromRealm(identity);
                }
            }
            return null;
        }
    }

    /** A login is added from the picker: a site found by the picker's search, then the form it opens, saved into the chosen folder. */
    @Test
    public void loginIsAddedFromAPopularSite() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        addaccount2.AddAccountFragment sites = (addaccount2.AddAccountFragment) openAddScreen(activity, 0);
        RecyclerView grid = sites.requireView().findViewById(R.id.add_account2_list);
        assertTrue(await(() -> grid.getAdapter().getItemCount() > 1));
        androidx.appcompat.widget.Toolbar toolbar = sites.requireView().findViewById(R.id.add_account2_toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_add_account_search).getActionView())
                .setQuery("wikipedia", false);
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1));
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        addaccount.AddAccountFragment form = (addaccount.AddAccountFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content);
        AddAccountBinding fields = form.getBinding();
        assertEquals("Wikipedia", fields.nickname.getText().toString());
        assertEquals("wikipedia.org", fields.website.getText().toString());
        assertTrue(await(() -> "Personal".equals(fields.folderInput.getText().toString())));

        fields.username.setText("ada@example.com");
        fields.password.setText("correct horse battery staple");
        fields.saveButton.performClick();
        assertTrue(await(() -> login("Wikipedia") != null));
        Workspace login = login("Wikipedia");
        assertEquals("ada@example.com", login.nickname);
        assertEquals("wikipedia.org", login.accountId);
        assertEquals("correct horse battery staple", login.getSourceKey());
        // Its strength, which the login's detail shows as its badge (3: strong).
        assertEquals(3, login.getRank());
        assertEquals(personalFolder, login.getAccount().getFolderItem().getUuid());
        assertTrue(await(() -> !form.isAdded()));
    }

    Workspace login(String name) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            Workspace login = realm.where(Workspace.class).equalTo("accountName", name).findFirst();
            return login == null ? null : realm.copyFromRealm(login);
        }
    }

    /** A 2FA code is added from the picker: the scanned otpauth link fills its secret; name and secret are required. */
    @Test
    public void twofaCodeIsAddedFromAScannedLink() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddUserTwofaFragment add = (AddUserTwofaFragment) openAddScreen(activity, 4);
        UserNoteBinding form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.folderNameView.getText().toString())));

        // What the scan screen hands back (CameraFragment.ResultListener).
        add.onResult("otpauth://totp/Example:ada@example.com?secret=JBSWY3DPEHPK3PXP&issuer=Example");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JBSWY3DPEHPK3PXP", form.secretEditText.getText().toString());

        form.noteButton.performClick();
        assertNotNull(form.subtitleLayout.getError());
        form.nameEditText.setText("Example");
        form.noteEditText.setText("backup codes in the safe");
        form.noteButton.performClick();
        assertTrue(await(() -> twofa("Example") != null));
        UserTwofa code = twofa("Example");
        assertEquals("JBSWY3DPEHPK3PXP", code.getAuthToken());
        assertEquals("backup codes in the safe", code.getAdditionalInfo());
        assertEquals(personalFolder, code.user.getFolderItem().getUuid());
        assertTrue(await(() -> !add.isAdded()));
        assertFalse(activity.isFinishing());
    }

    /** A scanned link whose issuer holds an encoded percent sign ("50% Off") fills its secret too. */
    @Test
    public void aScannedLinkWithAnEncodedPercentFillsTheSecret() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddUserTwofaFragment add = (AddUserTwofaFragment) openAddScreen(activity, 4);
        assertTrue(await(() -> "Personal".equals(add.getBinding().folderNameView.getText().toString())));

        add.onResult("otpauth://totp/Shop:ada@example.com?secret=JBSWY3DPEHPK3PXP&issuer=50%25%20Off");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("JBSWY3DPEHPK3PXP", add.getBinding().secretEditText.getText().toString());
    }

    /** A code saved for a login takes over its link: the login's older code is unlinked, the login gets the new secret. */
    @Test
    public void aCodeLinkedToALoginTakesOverTheLink() throws Exception {
        app.model.UserItem item = new app.model.UserItem();
        item.setUserUuid("login-bank");
        item.setNickname("Bank");
        Workspace bank = new Workspace();
        bank.setRawUuid("login-bank");
        bank.setAccount(item);
        bank.setAccountId("bank.example");
        new app.repository.UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(bank);
        app.model.UserItem oldItem = new app.model.UserItem();
        oldItem.setUserUuid("old-code");
        oldItem.setNickname("Old");
        UserTwofa old = new UserTwofa();
        old.setTwofaUuid("old-code");
        old.bindUser(oldItem);
        old.setLinkedItemUuid("login-bank");
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(old));
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AddUserTwofaFragment add = (AddUserTwofaFragment) openAddScreen(activity, 4);
        UserNoteBinding form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.folderNameView.getText().toString())));
        add.setSelectedItem(bank);
        form.nameEditText.setText("Bank code");
        form.secretEditText.setText("JBSWY3DPEHPK3PXP");
        form.noteButton.performClick();
        assertTrue(await(() -> twofa("Bank code") != null));

        assertEquals("login-bank", twofa("Bank code").getLinkedItemUuid());
        assertEquals("", twofa("Old").getLinkedItemUuid());
        // The new code's metadata names the login it is linked to.
        String userUuid = testhost.SignUp.prefs().getString("userUuid", null);
        String code = twofa("Bank code").getUuid();
        assertTrue(await(() -> server.BackendServer.itemMetadata(userUuid, code) != null));
        assertEquals("login-bank", server.BackendServer.itemMetadata(userUuid, code).optString("field1"));
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            assertEquals("JBSWY3DPEHPK3PXP", realm.where(Workspace.class).equalTo("uuid", "login-bank").findFirst().description);
        }
    }

    UserTwofa twofa(String name) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            for (UserTwofa code : realm.where(UserTwofa.class).findAll()) {
                if (code.user != null && name.equals(code.user.getNickname())) {
                    return realm.copyFromRealm(code);
                }
            }
            return null;
        }
    }
}
