package testhost;

import static additems.AddItemsTest.openAddScreen;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.creditcard.AddCreditCardFragment;
import app.addtwofa.AddUserTwofaFragment;
import app.identity.signup.AddUserIdentityFragment;
import app.ui.layouts.AddAccountBinding;
import app.ui.layouts.AddCreditCardFormViews;
import app.ui.layouts.AddUserIdentityBinding;
import app.ui.layouts.UserNoteBinding;
import app.usernote.UserNoteFragment;
import databinding.AddUserIdCardBinding;
import useridcard.AddUserIdCardFragment;

import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

import java.util.function.Consumer;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Items saved as a user saves them: the main screen's add button, the item's add screen, its form filled and saved. */
public final class AddItems {
    private AddItems() {
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /** A login: the first popular site, its form filled with these values (a null username is left as the form has it). */
    public static void login(MainActivity activity, String name, String website, String username, String password) throws Exception {
        login(activity, openAddScreen(activity, 0), name, website, username, password);
    }

    /** A login as above, from the popular sites screen [sitesScreen] (however it was opened). */
    public static void login(MainActivity activity, androidx.fragment.app.Fragment sitesScreen, String name, String website, String username, String password) throws Exception {
        RecyclerView sites = sitesScreen.requireView().findViewById(R.id.add_account2_list);
        assertTrue(await(() -> sites.getAdapter().getItemCount() > 0));
        layout(sites);
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        addaccount.AddAccountFragment add = (addaccount.AddAccountFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        AddAccountBinding form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.folderInput.getText().toString())));
        form.nickname.setText(name);
        form.website.setText(website);
        if (username != null) form.username.setText(username);
        form.password.setText(password);
        form.saveButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** A login as above, its username left as the form has it; back from the popular sites the form returned to. */
    public static void login(MainActivity activity, String name, String website, String password) throws Exception {
        login(activity, name, website, null, password);
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A secure note with [title]. */
    public static void note(MainActivity activity, String title) throws Exception {
        UserNoteFragment add = (UserNoteFragment) openAddScreen(activity, 2);
        assertTrue(await(() -> add.viewModel.getSelectedFolder().getValue() != null));
        add.getBinding().titleEditText.setText(title);
        add.getBinding().saveButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** A card (CVV 123), its expiry picked in the month and year picker; saving needs the server, so the device is online. */
    public static void card(MainActivity activity, String name, String number, String holder, int month, int year) throws Exception {
        AddCreditCardFragment add = (AddCreditCardFragment) openAddScreen(activity, 1);
        AddCreditCardFormViews form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.cardLayout.getText().toString())));
        form.cardNumberEditText.setText(number);
        form.cardNameEditText.setText(name);
        form.cardHolderNameEditText.setText(holder);
        form.cvvEditText.setText("123");
        form.expiryLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog expiry = (AlertDialog) ((DialogFragment) add.getChildFragmentManager()
                .findFragmentByTag("month year picker dialog")).requireDialog();
        ((NumberPicker) expiry.findViewById(R.id.month_picker)).setValue(month);
        ((NumberPicker) expiry.findViewById(R.id.year_picker)).setValue(year);
        expiry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        form.button.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** An identity, its form filled by [fill]. */
    public static void identity(MainActivity activity, Consumer<AddUserIdentityBinding> fill) throws Exception {
        AddUserIdentityFragment add = (AddUserIdentityFragment) openAddScreen(activity, 3);
        assertTrue(await(() -> add.getSelectFolderViewModel().getSelectedFolder().getValue() != null));
        fill.accept(add.binding);
        add.binding.saveButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** A passport (the first type of the type list), its country searched for and picked in the country sheet. */
    public static void passport(MainActivity activity, String nickname, String number, String nameOnId, String country, String notes) throws Exception {
        AddUserIdCardFragment add = (AddUserIdCardFragment) openAddScreen(activity, 5);
        AddUserIdCardBinding form = add.getBinding();
        assertTrue(await(() -> add.getSelectedFolder() != null));
        form.idNicknameEditText.setText(nickname);
        form.idTypeEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        types.performItemClick(types.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        form.idNumberEditText.setText(number);
        form.idNameEditText.setText(nameOnId);
        form.additionalInfoEditText.setText(notes);
        form.idIssCountryEditText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.getBottomSheet().requireView().findViewById(R.id.country_picker_search)).setText(country);
        RecyclerView countries = add.getBottomSheet().requireView().findViewById(R.id.country_picker_list);
        layout(countries);
        countries.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.addBtn.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }

    /** A 2FA entry with this name, secret and notes. */
    public static void twofa(MainActivity activity, String name, String secret, String notes) throws Exception {
        AddUserTwofaFragment add = (AddUserTwofaFragment) openAddScreen(activity, 4);
        UserNoteBinding form = add.getBinding();
        assertTrue(await(() -> "Personal".equals(form.folderNameView.getText().toString())));
        form.nameEditText.setText(name);
        form.secretEditText.setText(secret);
        form.noteEditText.setText(notes);
        form.noteButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }
}
