package edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.folders2.CategoriesFragment;
import app.identity.UserIdentityFragment;
import app.model.Company;
import app.model.Contact;
import app.model.DocumentMetadata;
import app.model.FolderItem;
import app.model.UserItem;
import app.sync.jwt.SearchFragment;
import app.ui.UserIdCardFragment;
import app.ui.layouts.IdCardDetailInfoViewBinding;
import app.ui.layouts.SettingsFormBinding;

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

    private MykiApp app;
    private ActivityController<MainActivity> main;

    /** A signed-in user with an identity and an ID card of the user's profile in the personal folder. */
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
}
