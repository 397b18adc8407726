package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Base64;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import co.valrifen.android.LauncherActivity;
import co.valrifen.android.RootDetectedActivity;
import presentation.DeviceIntegrity;
import runtime.SecurityChecks;

/** The device checks at start-up: a plain device passes, each rooted or hooked signal is caught. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceChecksTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
    }


  private final Application app = ApplicationProvider.getApplicationContext();

  @Test
  public void plainDevicePassesAndSetUpStoresThePinKey() {
    assertFalse(RootChecker.isRooted());
    assertFalse(DeviceIntegrity.isCompromised());
    assertFalse(SecurityChecks.isDeviceUnsafe());
    DeviceSecurity.verify(app);
    DeviceSecurity.setUp();
    assertEquals(32, Base64.decode(prefs().getString("thor", null), Base64.DEFAULT).length);
  }

  @Test
  public void debuggableInstallIsRefused() {
    app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    assertThrows(SecurityException.class, () -> DeviceSecurity.verify(app));
  }

  @Test
  public void launcherSendsARootedDeviceToTheRootScreen() {
    ShadowBuild.setTags("test-keys");
    assertTrue(RootChecker.isRooted());
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    Intent next = shadowOf(launcher).getNextStartedActivity();
    assertEquals(RootDetectedActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void rootManagerAppMarksDeviceCompromised() {
    DeviceSecurity.verify(app);
    PackageInfo magisk = new PackageInfo();
    magisk.packageName = "com.topjohnwu.magisk";
    shadowOf(app.getPackageManager()).installPackage(magisk);
    assertTrue(DeviceIntegrity.isCompromised());
  }

  @Test
  public void emulatorBuildIsUnsafe() {
    ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
    assertTrue(SecurityChecks.isDeviceUnsafe());
  }

  private android.content.SharedPreferences prefs() {
    return app.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
  }
}
