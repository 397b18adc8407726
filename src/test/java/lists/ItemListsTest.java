package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import accounts.AccountsFragment;
import additems.AddItemsTest;
import app.creditcard.AddCreditCardFragment;
import app.addtwofa.AddUserTwofaFragment;
import app.identity.signup.AddUserIdentityFragment;
import app.ui.layouts.AddCreditCardFormViews;
import app.ui.layouts.UserNoteBinding;
import app.category.Category;
import app.folders2.CategoriesFragment;
import app.items.ItemDetailsBottomSheet;
import app.model.FolderItem;
import app.model.UserItem;
import app.model.Company;
import app.model.UserTwofa;
import app.avatar.LinkAccountFragment;
import app.twofa.TwofaInfoFragment;
import app.ui.layouts.TwoFaInfoBinding;
import twofas.TwofasAdapter;
import twofas.TwofasFragment;
import app.model.Contact;
import app.backup.ItemRepository2;
import app.identities.IdentitiesAdapter;
import app.identities.IdentitiesFragment;
import app.repository.UserIdentityRepository;
import app.backup.ItemCopyRepository;
import app.idcards.IdCardsAdapter;
import app.idcards.IdCardsFragment;
import app.repository.UserIdCardRepository;
import app.model.UserLink;
import androidx.appcompat.widget.SearchView;
import creditcards.CreditCardsAdapter;
import creditcards.CreditCardsFragment;
import app.model.Workspace;
import app.backup.UserNoteRepository;
import app.repository.NoteRepository;
import app.usernote.NotesFragment;
import app.repository.UserAccountRepository;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import event.ItemsChangedEvent;

import io.realm.Realm;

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
import org.robolectric.shadows.ShadowNetworkInfo;


/** The item lists opened from the categories, their rows and their selection. */
@RunWith(RobolectricTestRunner.class)
public class ItemListsTest {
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

    private static Fragment shownIn(Fragment host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(container);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /** The main screen of the test, where its items are added. */
    private MainActivity activity() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup();
        }
        return main.get();
    }

    private void addLogin(String name) throws Exception {
        testhost.AddItems.login(activity(), name, name.toLowerCase() + ".example", name.toLowerCase() + "@example.com", "s3cret");
        activity().getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String loginUuid(String name) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.where(Workspace.class).equalTo("accountName", name).findFirst().rawUuid;
        }
    }

    /** The list of one category, opened from the items tab's categories grid. */
    private Fragment openCategory(Class<? extends Category> type) throws Exception {
        MainActivity activity = activity();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment items = activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        CategoriesFragment categories = (CategoriesFragment) shownIn(items, R.id.items_categories);
        EventBus.getDefault().post(new ItemsChangedEvent());
        assertTrue(await(() -> !categories.getCategoriesAdapter().getDiffer().getCurrentList().isEmpty()));
        int position = 0;
        while (!type.isInstance(categories.getCategoriesAdapter().getDiffer().getCurrentList().get(position))) {
            position++;
        }
        RecyclerView grid = categories.getBinding().folderRecycler;
        layout(grid);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shownIn(items, R.id.items_categories);
    }

    /** The logins list shows the vault's logins (not the archived one) and a row opens its detail. */
    @Test
    public void loginsListShowsTheLoginsAndOpensOne() throws Exception {
        addLogin("Mail");
        // No screen archives an item: the archived login is saved through the app's repository.
        UserItem old = item("0b9a7f5e-3d1c-4e2a-8b7c-6d5e4f3a2b1c", "Old");
        old.setHidden(true);
        Workspace login = new Workspace();
        login.setRawUuid(old.getUserUuid());
        login.setAccount(old);
        login.setName("Old");
        new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(login);
        AccountsFragment list = (AccountsFragment) openCategory(Category.Password.class);
        RecyclerView rows = list.requireView().findViewById(R.id.listView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        assertEquals("Mail", ((TextView) row.itemView.findViewById(R.id.titleView)).getText().toString());

        row.itemView.performClick();
        Fragment detail = list.getParentFragmentManager().findFragmentById(R.id.items_categories);
        shadowOf(Looper.getMainLooper()).idle();
        detail = list.getParentFragmentManager().findFragmentById(R.id.items_categories);
        assertNotNull(detail);
        assertEquals("account.detail.UserAccountDetailFragment", detail.getClass().getName());
        assertEquals(loginUuid("Mail"), detail.requireArguments().getString("EXTRA_USER_ACCOUNT_UUID"));
    }

    /** A long press starts the selection, a tap adds a row, and the action mode's delete removes both and closes its sheet. */
    @Test
    public void selectedLoginsAreDeletedTogether() throws Exception {
        addLogin("Mail");
        addLogin("Bank");
        AccountsFragment list = (AccountsFragment) openCategory(Category.Password.class);
        RecyclerView rows = list.requireView().findViewById(R.id.listView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2));
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", list.getActionMode().getTitle().toString());

        MenuItem delete = list.getActionMode().getMenu().findItem(R.id.action_delete);
        list.onActionItemClicked(list.getActionMode(), delete);
        shadowOf(Looper.getMainLooper()).idle();
        ItemDetailsBottomSheet sheet = (ItemDetailsBottomSheet) list.getChildFragmentManager().findFragmentByTag("DialogFragment");
        sheet.requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> {
            try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
                return realm.where(Workspace.class).equalTo("userItem.deleted", true).count() == 2;
            }
        }));
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 0));
        assertTrue(await(() -> list.getChildFragmentManager().findFragmentByTag("DialogFragment") == null));
    }

    private void saveArchivedNote(String uuid, String name) {
        UserItem item = item(uuid, name);
        item.setHidden(true);
        UserLink note = new UserLink();
        note.setItemUuid(uuid);
        note.setTitle(name);
        note.setDescription("Text of " + name);
        note.setUser(item);
        new NoteRepository(new UserNoteRepository(app.appComponent.realmConfiguration())).saveNote(note);
    }

    private static String rowText(RecyclerView rows, int id) {
        layout(rows);
        return rowText(rows, 0, id);
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The notes list shows the active note; the filter sheet's archived switch shows the archived one. */
    @Test
    public void notesListShowsActiveOrArchivedNotes() throws Exception {
        testhost.AddItems.note(activity(), "Groceries");
        // No screen archives an item: the archived note is saved through the app's repository.
        saveArchivedNote("8e6c4a2f-9d7b-4e5c-a3b1-f0e1d2c3b4a5", "Old plan");
        NotesFragment list = (NotesFragment) openCategory(Category.Note.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        assertEquals("Groceries", rowText(rows, R.id.noteItemTitleTextView));

        list.getToolbar().getMenu().performIdentifierAction(R.id.filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = list.getChildFragmentManager().findFragmentByTag("FilterDialog");
        sheet.requireView().findViewById(R.id.filter_archived).performClick();
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1
                && "Old plan".equals(rowText(rows, R.id.noteItemTitleTextView))));
    }

    /** A note's row is plain (dark) until a long press selects it, then checked on azure. */
    @Test
    public void longPressedNoteRowShowsItSelected() throws Exception {
        testhost.AddItems.note(activity(), "Groceries");
        NotesFragment list = (NotesFragment) openCategory(Category.Note.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getColor(R.color.dark), ((ColorDrawable) row.getBackground()).getColor());

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getColor(R.color.azure), ((ColorDrawable) row.getBackground()).getColor());
    }

    /** An item in the personal folder that sign-up stored, for items saved through the app's repositories. */
    private UserItem item(String uuid, String name) {
        UserItem item = new UserItem();
        item.setUserUuid(uuid);
        item.setNickname(name);
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            item.setFolderItem(realm.copyFromRealm(realm.where(FolderItem.class).equalTo("personal", true).findFirst()));
        }
        return item;
    }

    /** A card added through its add screen (saving a card needs the server: the device is online). */
    private void addCard(String name, String number, String holder) throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AddCreditCardFragment add = (AddCreditCardFragment) AddItemsTest.openAddScreen(activity(), 1);
        AddCreditCardFormViews form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.cardLayout.getText().toString())));
        form.cardNumberEditText.setText(number);
        form.cardNameEditText.setText(name);
        form.cardHolderNameEditText.setText(holder);
        form.cvvEditText.setText("123");
        form.button.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** The cards list shows the vault's cards and its search keeps those whose nickname matches. */
    @Test
    public void cardsListShowsAndSearchesTheCards() throws Exception {
        addCard("Bank card", "4111 1111 1111 1111", "Jane Doe");
        addCard("Travel card", "5500 0000 0000 0004", "Jane Doe");
        CreditCardsFragment list = (CreditCardsFragment) openCategory(Category.CreditCard.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2));

        SearchView search = (SearchView) list.getToolbar().getMenu().findItem(R.id.search).getActionView();
        search.setQuery("travel", false);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        CreditCardsAdapter.CreditCardViewHolder row = (CreditCardsAdapter.CreditCardViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Travel card", row.getBinding().title.getText().toString());
        assertEquals("Jane Doe", row.getBinding().label.getText().toString());
    }

    /** The filter sheet's expiration date puts the card that expires first (by year, then month) on top. */
    @Test
    public void cardsSortByExpirationDate() throws Exception {
        testhost.AddItems.card(activity(), "Travel card", "5500 0000 0000 0004", "Jane Doe", 10, 2031);
        testhost.AddItems.card(activity(), "Bank card", "4111 1111 1111 1111", "Jane Doe", 12, 2030);
        CreditCardsFragment list = (CreditCardsFragment) openCategory(Category.CreditCard.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2));

        list.getToolbar().getMenu().performIdentifierAction(R.id.filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView fields = list.getChildFragmentManager().findFragmentByTag("FilterDialog").requireView().findViewById(R.id.filter_list);
        layout(fields);
        fields.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(await(() -> {
            layout(rows);
            return "Bank card".equals(((CreditCardsAdapter.CreditCardViewHolder) rows.findViewHolderForAdapterPosition(0))
                    .getBinding().title.getText().toString());
        }));
    }

    private static String idCardRow(RecyclerView rows, int position) {
        layout(rows);
        return ((IdCardsAdapter.IdCardViewHolder) rows.findViewHolderForAdapterPosition(position)).getBinding().nickname.getText().toString();
    }

    /** The ID cards list shows the vault's ID cards and the filter sheet sorts them by nickname. */
    @Test
    public void idCardsListSortsByNickname() throws Exception {
        // The ID card's add screen is not built: the cards are saved through the app's repository.
        UserIdCardRepository idCards = new UserIdCardRepository(new ItemCopyRepository(app.appComponent.realmConfiguration()));
        String[][] saved = {{"c1d2e3f4-a5b6-4c7d-8e9f-0a1b2c3d4e5f", "Zeta passport"}, {"f5e4d3c2-b1a0-4f9e-8d7c-6b5a4f3e2d1c", "Alpha licence"}};
        for (String[] card : saved) {
            Contact contact = new Contact();
            contact.setRawUuid(card[0]);
            contact.setAlias(card[1]);
            contact.setSuffix("X123");
            contact.setAccount(item(card[0], card[1]));
            idCards.save(contact);
        }
        IdCardsFragment list = (IdCardsFragment) openCategory(Category.IdCard.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals("Zeta passport", idCardRow(rows, 0));

        list.getToolbar().getMenu().performIdentifierAction(R.id.filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = list.getChildFragmentManager().findFragmentByTag("FilterDialog");
        RecyclerView fields = sheet.requireView().findViewById(R.id.filter_list);
        layout(fields);
        fields.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(await(() -> "Alpha licence".equals(idCardRow(rows, 0))));
    }

    /** The detail a list row opened. */
    private static String opened(Fragment list) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = list.getParentFragmentManager().findFragmentById(R.id.items_categories);
        return detail.getClass().getName();
    }

    /** The identities list shows the identity that is not archived; its row opens the identity's detail. */
    @Test
    public void identitiesListShowsAndOpensAnIdentity() throws Exception {
        AddUserIdentityFragment add = (AddUserIdentityFragment) AddItemsTest.openAddScreen(activity(), 3);
        assertTrue(await(() -> add.getSelectFolderViewModel().getSelectedFolder().getValue() != null));
        add.binding.nickname.setText("Jane at home");
        add.binding.addressLine1.setText("1 Main Street");
        add.binding.saveButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
        // No screen archives an item: the archived identity is saved through the app's repository.
        Company old = new Company();
        old.setRawUuid("d4c3b2a1-f6e5-4b7a-9c8d-5c4b3a2f1e0d");
        old.website = "1 Main Street";
        old.setAccount(item(old.getRawUuid(), "Old address"));
        old.account.setHidden(true);
        new UserIdentityRepository(new ItemRepository2(app.appComponent.realmConfiguration())).save(old);
        IdentitiesFragment list = (IdentitiesFragment) openCategory(Category.Identity.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        IdentitiesAdapter.IdentityViewHolder row = (IdentitiesAdapter.IdentityViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Jane at home", row.getBinding().nickname.getText().toString());
        assertEquals("1 Main Street", row.getBinding().name.getText().toString());

        row.itemView.performClick();
        assertEquals("useridentity.UserIdentityDetailsFragment", opened(list));
    }

    /** A 2FA code added through its add screen; [login] (or none) is picked in the screen's sheet of the folder's logins. */
    private void addCode(String name, String secret, String login) throws Exception {
        AddUserTwofaFragment add = (AddUserTwofaFragment) AddItemsTest.openAddScreen(activity(), 4);
        UserNoteBinding form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.folderNameView.getText().toString())));
        if (login != null) {
            form.linkAccountButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            LinkAccountFragment sheet = (LinkAccountFragment) add.getChildFragmentManager().findFragmentByTag("Link Account Fragment");
            RecyclerView rows = sheet.requireView().findViewById(R.id.link_account_list);
            assertTrue(await(() -> sheet.linkAccountAdapter.getItemCount() == 2));
            layout(rows);
            rows.findViewHolderForAdapterPosition(login.equals(rowText(rows, 0, R.id.account_item_name)) ? 0 : 1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        form.nameEditText.setText(name);
        form.secretEditText.setText(secret);
        form.noteButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** The 2FA list shows the vault's authenticators, with the login each is linked to or "Not Linked". */
    @Test
    public void authenticatorsListShowsTheEntries() throws Exception {
        addCode("mail", "JBSWY3DPEHPK3PXP", null);

        TwofasFragment list = (TwofasFragment) openCategory(Category.TwoFa.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        TwofasAdapter.TwofasViewHolder row = (TwofasAdapter.TwofasViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Mail", row.getBinding().nicknameView.getText().toString());
        assertEquals("Not Linked", row.getBinding().linkedText.getText().toString());
    }

    /** A linked code's row shows its current code; its detail offers the linked login; linking another login takes that login's link over. */
    @Test
    public void aLinkedCodeShowsItsCodeAndIsLinkedToAnotherLogin() throws Exception {
        String[][] codes = {{"mail code", "Mail", "JBSWY3DPEHPK3PXP"}, {"bank code", "Bank", "KRSXG5CTMVRXEZLU"}};
        addLogin("Mail");
        addLogin("Bank");
        for (String[] code : codes) {
            addCode(code[0], code[2], code[1]);
        }
        String mailLogin = loginUuid("Mail");
        String bank = loginUuid("Bank");
        UserAccountRepository logins = new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration()));
        assertEquals(codes[0][2], logins.findByUuid(mailLogin).getDescription());

        TwofasFragment list = (TwofasFragment) openCategory(Category.TwoFa.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2));
        layout(rows);
        int mail = "Mail code".equals(rowText(rows, 0, R.id.nicknameView)) ? 0 : 1;
        assertTrue(await(() -> {
            layout(rows);
            return new otp.TotpGenerator(codes[0][2]).generate().equals(rowText(rows, mail, R.id.totpText));
        }));

        rows.findViewHolderForAdapterPosition(mail).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TwofaInfoFragment detail = (TwofaInfoFragment) list.getParentFragmentManager().findFragmentById(R.id.items_categories);
        TwoFaInfoBinding views = (TwoFaInfoBinding) detail.getBinding();
        assertTrue(await(() -> views.linkedItemView.getVisibility() == View.VISIBLE));
        views.accountLinkView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinkAccountFragment sheet = (LinkAccountFragment) detail.getChildFragmentManager().findFragmentByTag("Link account dialog");
        RecyclerView sheetRows = sheet.requireView().findViewById(R.id.link_account_list);
        assertTrue(await(() -> sheet.linkAccountAdapter.getItemCount() == 2));
        layout(sheetRows);
        int bankRow = "Bank".equals(rowText(sheetRows, 0, R.id.account_item_name)) ? 0 : 1;
        sheetRows.findViewHolderForAdapterPosition(bankRow).itemView.performClick();

        assertTrue(await(() -> bank.equals(storedCode(codes[0][0]).getLinkedItemUuid())));
        assertEquals("bank@example.com", storedCode(codes[0][0]).getSecret());
        assertEquals("", storedCode(codes[1][0]).getLinkedItemUuid());
        assertEquals("", logins.findByUuid(mailLogin).getDescription());
        assertEquals(codes[0][2], logins.findByUuid(bank).getDescription());
    }

    private UserTwofa storedCode(String name) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(UserTwofa.class).equalTo("userItem.nickname", name).findFirst());
        }
    }
}
