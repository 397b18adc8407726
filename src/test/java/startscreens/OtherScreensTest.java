package startscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import co.valrifen.android.FailActivity;
import co.valrifen.android.R;
import co.valrifen.android.RestartAppActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** FailActivity and RestartAppActivity: nothing starts them; each runs when started by its intent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherScreensTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
    }


    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void failScreenShowsItsMessageAndItsButtonClosesIt() {
        FailActivity activity = Robolectric.buildActivity(FailActivity.class, new Intent(app, FailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String message = app.getString(R.string.device_not_supported_body);
        assertEquals(message, ((TextView) activity.findViewById(R.id.fail_body_view)).getText().toString());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restartScreenStaysOnBackAndClearsTheAppsDataWhenLeft() {
        ActivityController<RestartAppActivity> controller =
                Robolectric.buildActivity(RestartAppActivity.class, new Intent(app, RestartAppActivity.class)).setup();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
        assertFalse(shadowOf(manager).isApplicationUserDataCleared());

        controller.pause();
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }
}
