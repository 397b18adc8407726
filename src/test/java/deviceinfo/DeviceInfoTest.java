package deviceinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testhost.Waits.await;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.DeviceInfoFragment;
import app.model.FolderItem;
import app.model.OperationScope;
import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import com.selrovel.signup.SignupActivity;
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
import org.robolectric.shadows.ShadowWifiInfo;
import start.StartApp;
import testhost.SignUp;

/** The more tab's device info, its screenshot row, account deletion and the folder re-sync. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
        testhost.Sockets.install();
    }

    private MykiApp app;
    private ActivityController<MainActivity> controller;

    /** A new user, signed up through the app's screens. */
    @Before
    public void newUser() throws Exception {
        app = (MykiApp) RuntimeEnvironment.getApplication();
        SignUp.newAccount();
    }

    @After
    public void emptyTheVault() {
        if (controller != null) controller.pause().stop().destroy();
        testhost.Activities.closeAll();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(Realm::deleteAll);
        }
    }

    /** The more tab's last entry. */
    private DeviceInfoFragment openDeviceInfo() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.binding.settingsTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HelpOptionsFragment help = (HelpOptionsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
        RecyclerView menu = help.binding.listView;
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        menu.findViewHolderForAdapterPosition(7).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DeviceInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private DialogFragment sheet(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void deviceInfoShowsThisDevice() {
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setNetworkId(1);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("Example Mobile");

        DeviceInfoFragment info = openDeviceInfo();
        assertEquals(SignUp.prefs().getString("email", null), info.getBinding().accountLabel.getText().toString());
        assertEquals(Build.BRAND + " " + Build.MODEL, info.getBinding().modelView.getText().toString());
        assertEquals(Build.VERSION.RELEASE, info.getBinding().osVersionView.getText().toString());
        assertEquals(String.valueOf(SignUp.prefs().getInt("userId", -1)), info.getBinding().userIdView.getText().toString());
        assertEquals("Example Mobile", info.getBinding().networkOperatorView.getText().toString());
        assertTrue(info.getBinding().ssidView.getText().toString().contains("HomeNet"));
        assertTrue(info.getBinding().percentView.getText().toString().matches("\\d+[.,]\\d%"));
        assertEquals("1.5.25", info.getBinding().appVersionView.getText().toString());
        assertEquals("150047", info.getBinding().buildView.getText().toString());
    }

    @Test
    public void theScreenshotRowTogglesTheSetting() throws InterruptedException {
        DeviceInfoFragment info = openDeviceInfo();
        assertTrue(!info.getBinding().screenshotStatusView.isActivated());
        // The window is kept out of screenshots while they are not allowed.
        assertTrue(secureWindow());

        // The sheet's first button allows screenshots; the row shows the saved setting.
        info.getBinding().screenshotLayout.performClick();
        sheet("DialogFragment").requireView().findViewById(R.id.sheet_first_button).performClick();
        assertTrue(await(() -> SignUp.prefs().getBoolean("screenshotsEnabled", false)
                && info.getBinding().screenshotStatusView.isActivated()));
        assertTrue(!secureWindow());

        // Its second button forbids them again.
        info.getBinding().screenshotLayout.performClick();
        sheet("DialogFragment").requireView().findViewById(R.id.sheet_second_button).performClick();
        assertTrue(await(() -> !SignUp.prefs().getBoolean("screenshotsEnabled", true)
                && !info.getBinding().screenshotStatusView.isActivated()));
        assertTrue(secureWindow());
    }

    /** Whether the main screen's window has FLAG_SECURE. */
    private boolean secureWindow() {
        return (controller.get().getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    @Test
    public void deletingTheAccountWipesTheDeviceAndStartsAtSignUp() throws Exception {
        DeviceInfoFragment info = openDeviceInfo();
        info.getBinding().accountLayout.performClick();
        sheet("delete Account dialog").requireView().findViewById(R.id.button).performClick();

        // The vault and the session are wiped, then the app's data is cleared.
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertTrue(await(() -> shadowOf(activityManager).isApplicationUserDataCleared()));
        assertNull(SignUp.personalFolder());
        assertNull(SignUp.prefs().getString("loki", null));

        // The app starts again at sign-up (past what the main screen had started).
        while (shadowOf(app).getNextStartedActivity() != null) { }
        Activity next = StartApp.launch(null);
        assertTrue(next instanceof SignupActivity);
    }

    /** The delete sheet open while the screen is recreated closes, and the account row opens it again. */
    @Test
    public void deleteSheetClosesWhenTheScreenIsRecreated() {
        openDeviceInfo().getBinding().accountLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        assertNull(sheet("delete Account dialog"));
        DeviceInfoFragment info = (DeviceInfoFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.container_content);
        info.getBinding().accountLayout.performClick();
        assertTrue(sheet("delete Account dialog") != null);
    }

    @Test
    public void theResyncSheetFetchesTheMissingFolders() throws InterruptedException {
        String personal = SignUp.personalFolder();
        // The personal folder and its scope go missing on this device.
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> {
                r.where(FolderItem.class).findAll().deleteAllFromRealm();
                r.where(OperationScope.class).findAll().deleteAllFromRealm();
            });
        }
        DeviceInfoFragment info = openDeviceInfo();
        info.getBinding().folderLayout.performClick();
        sheet("sync folders dialog").requireView().findViewById(R.id.sync_folders_btn).performClick();
        assertTrue(await(() -> personal.equals(SignUp.personalFolder())));
    }
}
