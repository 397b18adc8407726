package settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import app.pinunlock.PinUnlockFragment;
import app.security.lock.SecuritySettingsFragment;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import help.screen.HelpOptionsFragment;
import io.realm.Realm;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The more tab's security settings show the stored auto-lock schedule, save the switches and pick the schedule. */
@RunWith(RobolectricTestRunner.class)
public class SecuritySettingsTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;

    /** A new user, signed up through the app's screens. */
    @Before
    public void newUser() throws Exception {
        prefs = testhost.SignUp.prefs();
        testhost.SignUp.newAccount();
    }

    @After
    public void restoreSettings() {
        prefs.edit().remove("scheduleVARIABLE").remove("allowLockScreenLogin").remove("useFingerprint").commit();
        if (controller != null) controller.pause().stop().destroy();
        // The vault lives for the process: leave it empty for the next test.
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication()).appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    private SecuritySettingsFragment openSecuritySettings() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpOptionsFragment help = (HelpOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        // The second entry is the security settings.
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (SecuritySettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    @Test
    public void securitySettingsShowTheScheduleAndSaveTheSwitch() throws InterruptedException {
        prefs.edit().putInt("scheduleVARIABLE", 3).commit();
        SecuritySettingsFragment settings = openSecuritySettings();
        MainActivity activity = controller.get();
        assertTrue(await(() -> "5 minutes".contentEquals(settings.getBinding().lockScheduleState.getText())));

        // The lock-screen login box is on by default; unchecking it stores that choice (the key it is loaded from).
        settings.getBinding().entryCheck.performClick();
        assertTrue(await(() -> !prefs.getBoolean("allowLockScreenLogin", true)));

        // The schedule row's title opens the master-password (PIN change) screen.
        settings.getBinding().lockScheduleTitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof PinUnlockFragment);
    }

    @Test
    public void theScheduleRowPicksTheAutoLockSchedule() throws InterruptedException {
        prefs.edit().putInt("scheduleVARIABLE", 3).commit();
        SecuritySettingsFragment settings = openSecuritySettings();
        assertTrue(await(() -> "5 minutes".contentEquals(settings.getBinding().lockScheduleState.getText())));

        // The schedule's value row opens the picker; OK saves the picked schedule and the row shows it.
        settings.getBinding().lockScheduleState.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((NumberPicker) dialog.findViewById(R.id.time_picker)).setValue(1);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> prefs.getInt("scheduleVARIABLE", -1) == 1
                && "30 seconds".contentEquals(settings.getBinding().lockScheduleState.getText())));
    }
}
