package startscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.pairing.ExtensionOnboardingFragment;
import co.valrifen.android.R;
import co.valrifen.android.ui.main.MainActivity;
import co.valrifen.android.ui.onboarding.OnboardingActivity;
import items.ItemsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nothing starts the extension onboarding; it runs when started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
    }

    static {
        server.BackendServer.start();
        host.keystore.AndroidKeyStoreProvider.install();
    }

    @Test
    public void skipReachesTheMainScreen() throws Exception {
        testhost.SignUp.newAccount();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what sign-up started
        }
        OnboardingActivity onboarding =
                Robolectric.buildActivity(OnboardingActivity.class, new Intent(app, OnboardingActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onboarding.getSupportFragmentManager().findFragmentById(R.id.frame_layout) instanceof ExtensionOnboardingFragment);

        onboarding.findViewById(R.id.extension_skip_btn).performClick();
        assertTrue(onboarding.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof ItemsFragment);
    }
}
