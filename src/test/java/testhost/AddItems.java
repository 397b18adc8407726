package testhost;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import additems.AddItemsTest;
import app.ui.layouts.AddAccountBinding;
import app.usernote.UserNoteFragment;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;

/** Items added as a user adds them: the main screen's add-item picker, then the item type's add screen. */
public final class AddItems {
    private AddItems() {
    }

    /** A login: the popular-sites picker's first site, its form then filled in and saved into the personal folder. */
    public static void login(MainActivity activity, String name, String website, String password) throws Exception {
        addaccount2.AddAccountFragment sites = (addaccount2.AddAccountFragment) AddItemsTest.openAddScreen(activity, 0);
        RecyclerView grid = sites.requireView().findViewById(R.id.add_account2_list);
        assertTrue(await(() -> grid.getAdapter().getItemCount() > 0));
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        addaccount.AddAccountFragment form = (addaccount.AddAccountFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_content);
        AddAccountBinding fields = form.getBinding();
        assertTrue(await(() -> "Personal".equals(fields.folderInput.getText().toString())));
        fields.nickname.setText(name);
        fields.website.setText(website);
        fields.password.setText(password);
        fields.saveButton.performClick();
        assertTrue(await(() -> !form.isAdded()));
        // Back from the popular sites the form returned to.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A secure note with [title], saved into the personal folder. */
    public static void note(MainActivity activity, String title) throws Exception {
        UserNoteFragment add = (UserNoteFragment) AddItemsTest.openAddScreen(activity, 2);
        assertTrue(await(() -> add.viewModel.getSelectedFolder().getValue() != null));
        add.getBinding().titleEditText.setText(title);
        add.getBinding().saveButton.performClick();
        assertTrue(await(() -> !add.isAdded()));
    }
}
