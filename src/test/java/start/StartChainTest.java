package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import co.valrifen.android.RootDetectedActivity;
import co.valrifen.android.ui.lockscreen.LockScreenActivity;
import co.valrifen.android.ui.splash.SplashActivity;

import com.selrovel.signup.SignupActivity;
import com.selrovel.signup.ui.createpincode.CreatePinCodeFragment;
import com.selrovel.signup.ui.verify.VerifyFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The app's start as the device runs it: where Launcher and Splash send each kind of user. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

  private static SharedPreferences prefs() {
    return RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
  }

  private static Class<?> visibleFragment(Activity activity) {
    return StartApp.visibleFragment(((FragmentActivity) activity).getSupportFragmentManager()).getClass();
  }

  @Test
  public void newUserLandsOnTheEmailScreen() throws Exception {
    Activity screen = StartApp.launch(null);

    assertEquals(SignupActivity.class, screen.getClass());
    assertEquals(VerifyFragment.class, visibleFragment(screen));
    assertTrue(StartApp.visibleTexts(screen.getWindow().getDecorView()).contains("Enter your email"));
  }

  @Test
  public void continueWithAnEmailStartsASignUpAtTheBackend() throws Exception {
    String email = "first.start@example.org";
    Activity screen = StartApp.launch(null);
    ((EditText) screen.findViewById(com.selrovel.signup.R.id.input)).setText(email);
    // The continue button drops clicks within a second of the last one (the first counts from 0).
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

    screen.findViewById(com.selrovel.signup.R.id.verify_continue_btn).performClick();
    for (int i = 0; i < 100 && server.BackendServer.lastCode(email) == null; i++) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }

    assertNotNull(server.BackendServer.lastCode(email));
  }

  @Test
  public void accountWithoutPinLandsOnCreatingThePin() throws Exception {
    prefs().edit().putString("userUuid", "3f9c2a2e-user").apply();

    Activity screen = StartApp.launch(null);

    assertEquals(SignupActivity.class, screen.getClass());
    assertTrue(screen.getIntent().getBooleanExtra("EXTRA_CREATE_PIN", false));
    assertEquals(CreatePinCodeFragment.class, visibleFragment(screen));
  }

  @Test
  public void returningUserWithAPinLandsOnTheLockScreen() throws Exception {
    prefs().edit().putString("userUuid", "3f9c2a2e-user").putString("loki", "aXY=:Y3Q=").apply();

    assertEquals(LockScreenActivity.class, StartApp.launch(null).getClass());
  }

  @Test
  public void pairDeepLinkSetsThePairPageFlag() throws Exception {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://teams.vendor.example/join/pair/t0k3n?action=pair"))
        .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);

    StartApp.launch(link);

    assertTrue(prefs().getBoolean("pairPageFromDeepLink", false));
    assertEquals("https://teams.vendor.example/join/pair/t0k3n?action=pair", prefs().getString("joinCompanyFromDeepLink", null));
  }

  @Test
  public void rootedDeviceGoesToRootDetected() throws Exception {
    ShadowBuild.setTags("release-keys,test-keys");

    assertEquals(RootDetectedActivity.class, StartApp.launch(null).getClass());
  }
}
