package lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Context;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import accounts.AccountsFragment;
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
import app.backup.LinkedItemRepository;
import app.repository.TwoFactorRepository;
import weltevio.WeltevioAdapter;
import weltevio.WeltevioFragment;
import app.model.Contact;
import app.backup.ItemRepository2;
import app.identities.IdentitiesAdapter;
import app.identities.IdentitiesFragment;
import app.repository.UserIdentityRepository;
import app.model.Tag;
import app.backup.ItemCopyRepository;
import app.idcards.IdCardsAdapter;
import app.idcards.IdCardsFragment;
import app.repository.UserIdCardRepository;
import app.model.UserLink;
import app.backup.CompanyStore;
import app.repository.CreditCardRepositoryImpl;
import androidx.appcompat.widget.SearchView;
import S2.CreditCardsAdapter;
import S2.CreditCardsFragment;
import app.model.Workspace;
import app.backup.NotesDao;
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

import screens.PendingScreenFragment;

/** D1-I1 and D8: the item lists opened from the categories, their rows and their selection. */
@RunWith(RobolectricTestRunner.class)
public class ItemListsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    private static final String MAIL = "5f0c1e2a-7b3d-4c1e-9a2b-1c3d5e7f9a0b";

    private MykiApp app;
    private ActivityController<MainActivity> main;

    @Before
    public void returningUser() {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE).edit().putString("userUuid", "user-1")
                .putInt("lastAppVersion", 150047).putBoolean("firstLoginShown", true)
                .putBoolean("autofillPromptShown", true).commit();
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

    private static Fragment shownIn(Fragment host, int container) {
        shadowOf(Looper.getMainLooper()).idle();
        return host.getChildFragmentManager().findFragmentById(container);
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private void saveLogin(String uuid, String name, boolean archived) {
        UserItem item = new UserItem();
        item.setUserUuid(uuid);
        item.setNickname(name);
        item.setHidden(archived);
        item.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        Workspace login = new Workspace();
        login.setRawUuid(uuid);
        login.setAccount(item);
        login.setName(name);
        login.nickname = "me@" + name.toLowerCase() + ".example";
        login.setAccountId("https://" + name.toLowerCase() + ".example");
        new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration())).save(login);
    }

    /** The list of one category, opened from the items tab's categories grid. */
    private Fragment openCategory(Class<? extends Category> type) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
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

    /** D1: the logins list shows the vault's logins (not the archived one) and a row opens its detail. */
    @Test
    public void loginsListShowsTheLoginsAndOpensOne() throws Exception {
        saveLogin(MAIL, "Mail", false);
        saveLogin("0b9a7f5e-3d1c-4e2a-8b7c-6d5e4f3a2b1c", "Old", true);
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
        String shown = detail instanceof PendingScreenFragment ? ((PendingScreenFragment) detail).getScreen() : detail.getClass().getName();
        assertEquals("account.detail.UserAccountDetailFragment", shown);
        assertEquals(MAIL, detail.requireArguments().getString("EXTRA_USER_ACCOUNT_UUID"));
    }

    /** D8: a long press starts the selection, a tap adds a row, and the action mode's delete removes both. */
    @Test
    public void selectedLoginsAreDeletedTogether() throws Exception {
        String bank = "7c2e9d41-0a6b-4f3e-8d25-b19c07e4a6f2";
        saveLogin(MAIL, "Mail", false);
        saveLogin(bank, "Bank", false);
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
    }

    private void saveNote(String uuid, String name, boolean archived) {
        UserItem item = new UserItem();
        item.setUserUuid(uuid);
        item.setNickname(name);
        item.setHidden(archived);
        item.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        UserLink note = new UserLink();
        note.setItemUuid(uuid);
        note.setTitle(name);
        note.setDescription("Text of " + name);
        note.setUser(item);
        new NoteRepository(new NotesDao(app.appComponent.realmConfiguration())).saveNote(note);
    }

    private static String rowText(RecyclerView rows, int id) {
        layout(rows);
        return rowText(rows, 0, id);
    }

    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** H1: the notes list shows the active note; the filter sheet's archived switch shows the archived one. */
    @Test
    public void notesListShowsActiveOrArchivedNotes() throws Exception {
        saveNote("2d4f6a8c-1b3e-4c5d-9e7f-0a1b2c3d4e5f", "Groceries", false);
        saveNote("8e6c4a2f-9d7b-4e5c-a3b1-f0e1d2c3b4a5", "Old plan", true);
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

    private UserItem item(String uuid, String name) {
        UserItem item = new UserItem();
        item.setUserUuid(uuid);
        item.setNickname(name);
        item.setFolderItem(new FolderItem(1, "folder-1", "Personal", "", 0L, false, false));
        return item;
    }

    /** E1: the cards list shows the vault's cards and its search keeps those whose nickname matches. */
    @Test
    public void cardsListShowsAndSearchesTheCards() throws Exception {
        CreditCardRepositoryImpl cards = new CreditCardRepositoryImpl(new CompanyStore(app.appComponent.realmConfiguration()));
        String[][] saved = {{"3a5c7e9b-2d4f-4a6c-8e0b-1c3d5e7f9a2b", "Bank card", "4111111111111111"},
                {"9b7d5f3a-1c2e-4d6f-8a0c-2e4f6a8c0d1e", "Travel card", "5500000000000004"}};
        for (String[] card : saved) {
            Tag tag = new Tag();
            tag.setRawUuid(card[0]);
            tag.setValue(card[2]);
            tag.iconKey = "Jane Doe";
            tag.setAccount(item(card[0], card[1]));
            cards.updateCreditCard(tag);
        }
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

    private static String idCardRow(RecyclerView rows, int position) {
        layout(rows);
        return ((IdCardsAdapter.IdCardViewHolder) rows.findViewHolderForAdapterPosition(position)).getBinding().nickname.getText().toString();
    }

    /** G1: the ID cards list shows the vault's ID cards and the filter sheet sorts them by nickname. */
    @Test
    public void idCardsListSortsByNickname() throws Exception {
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

    /** The detail a list row opened (its real screen, or the stand-in naming it). */
    private static String opened(Fragment list) {
        shadowOf(Looper.getMainLooper()).idle();
        Fragment detail = list.getParentFragmentManager().findFragmentById(R.id.items_categories);
        return detail instanceof PendingScreenFragment ? ((PendingScreenFragment) detail).getScreen() : detail.getClass().getName();
    }

    /** F1: the identities list shows the identity that is not archived; its row opens the identity's detail. */
    @Test
    public void identitiesListShowsAndOpensAnIdentity() throws Exception {
        UserIdentityRepository identities = new UserIdentityRepository(new ItemRepository2(app.appComponent.realmConfiguration()));
        String jane = "a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c5d";
        String[][] saved = {{jane, "Jane at home"}, {"d4c3b2a1-f6e5-4b7a-9c8d-5c4b3a2f1e0d", "Old address"}};
        for (String[] entry : saved) {
            Company identity = new Company();
            identity.setRawUuid(entry[0]);
            identity.website = "1 Main Street";
            UserItem item = item(entry[0], entry[1]);
            item.setHidden(!entry[0].equals(jane));
            identity.setAccount(item);
            identities.save(identity);
        }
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

    /** I1: the 2FA list shows the vault's authenticators, with the login each is linked to or "Not Linked". */
    @Test
    public void authenticatorsListShowsTheEntries() throws Exception {
        String mail = "e1f2a3b4-c5d6-4e7f-8a9b-0c1d2e3f4a5b";
        UserTwofa twofa = new UserTwofa();
        twofa.setTwofaUuid(mail);
        twofa.setAuthToken("JBSWY3DPEHPK3PXP");
        twofa.setUser(item(mail, "mail"));
        new TwoFactorRepository(new LinkedItemRepository(app.appComponent.realmConfiguration())).saveTwofa(twofa);

        WeltevioFragment list = (WeltevioFragment) openCategory(Category.TwoFa.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 1));
        layout(rows);
        WeltevioAdapter.WeltevioViewHolder row = (WeltevioAdapter.WeltevioViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("Mail", row.getBinding().nicknameView.getText().toString());
        assertEquals("Not Linked", row.getBinding().linkedText.getText().toString());
    }

    /** I1, I3 and I4: a linked code's row shows its current code; its detail offers the linked login; linking another login takes that login's link over. */
    @Test
    public void aLinkedCodeShowsItsCodeAndIsLinkedToAnotherLogin() throws Exception {
        String bank = "7c2e9d41-0a6b-4f3e-8d25-b19c07e4a6f2";
        String[][] codes = {{"e1f2a3b4-c5d6-4e7f-8a9b-0c1d2e3f4a5b", "mail code", MAIL, "JBSWY3DPEHPK3PXP"},
                {"b5a4f3e2-d1c0-4b9a-8f7e-6d5c4b3a2f1e", "bank code", bank, "KRSXG5CTMVRXEZLU"}};
        UserAccountRepository logins = new UserAccountRepository(new app.backup.UserAccountRepository(app.appComponent.realmConfiguration()));
        for (String[] code : codes) {
            saveLogin(code[2], code[2].equals(MAIL) ? "Mail" : "Bank", false);
            Workspace login = logins.findByUuid(code[2]);
            login.setDescription(code[3]);
            logins.save(login);
            UserTwofa twofa = new UserTwofa();
            twofa.setTwofaUuid(code[0]);
            twofa.setAuthToken(code[3]);
            twofa.setLinkedItemUuid(code[2]);
            twofa.setUser(item(code[0], code[1]));
            new TwoFactorRepository(new LinkedItemRepository(app.appComponent.realmConfiguration())).saveTwofa(twofa);
        }

        WeltevioFragment list = (WeltevioFragment) openCategory(Category.TwoFa.class);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertTrue(await(() -> rows.getAdapter().getItemCount() == 2));
        layout(rows);
        int mail = "Mail code".equals(rowText(rows, 0, R.id.nicknameView)) ? 0 : 1;
        assertTrue(await(() -> {
            layout(rows);
            return new otp.TotpGenerator(codes[0][3]).generate().equals(rowText(rows, mail, R.id.totpText));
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
        assertEquals("", storedCode(codes[1][0]).getLinkedItemUuid());
        assertEquals("", logins.findByUuid(MAIL).getDescription());
        assertEquals(codes[0][3], logins.findByUuid(bank).getDescription());
    }

    private UserTwofa storedCode(String uuid) {
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            return realm.copyFromRealm(realm.where(UserTwofa.class).equalTo("uuid", uuid).findFirst());
        }
    }
}
