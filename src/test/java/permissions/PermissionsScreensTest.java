package permissions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import co.valrifen.android.R;
import co.valrifen.android.base.ui.ImageChooserDialog;
import co.valrifen.android.ui.main.profile.permissions.PermissionsFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The app-permission overview and the image chooser sheet (no route opens them; hosted here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsScreensTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
    }


    private final Application app = RuntimeEnvironment.getApplication();
    private final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);

    private AppCompatActivity host() {
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void permissionOverviewShowsEachPermissionsState() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppCompatActivity activity = host();
        PermissionsFragment fragment = new PermissionsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = fragment.requireView();
        assertEquals("Granted", text(screen, R.id.permissions_camera_state));
        assertFalse(screen.findViewById(R.id.permissions_camera_view).isEnabled());
        assertEquals(View.GONE, screen.findViewById(R.id.permissions_contacts_state).getVisibility());

        // The contacts row asks the system; a denial shows the row as denied, still tappable.
        screen.findViewById(R.id.permissions_contacts_view).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Denied", text(screen, R.id.permissions_contacts_state));
        assertTrue(screen.findViewById(R.id.permissions_contacts_view).isEnabled());

        // Granted meanwhile in the system settings: the row shows it when the screen shows again.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Granted", text(screen, R.id.permissions_contacts_state));
    }

    @Test
    public void imageChooserShowsItsChoicesAndAChoiceClosesIt() {
        AppCompatActivity activity = host();
        ImageChooserDialog dialog = new ImageChooserDialog();
        dialog.show(activity.getSupportFragmentManager(), "image_chooser");
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = dialog.requireView();
        assertEquals("Search the web", text(sheet, R.id.base_bottom_search_web_label));
        assertEquals("Take a photo", text(sheet, R.id.base_bottom_take_photo_label));
        assertEquals("Choose from gallery", text(sheet, R.id.base_bottom_choose_from_galley_label));

        sheet.findViewById(R.id.base_bottom_take_photo_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("image_chooser"));
    }
}
