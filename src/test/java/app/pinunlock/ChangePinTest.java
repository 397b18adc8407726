package app.pinunlock;

import static app.pin.UnlockTest.await;
import static app.pin.UnlockTest.pinScreen;
import static app.pin.UnlockTest.type;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.pin.ChangePinFragment;
import app.pin.UnlockTest;

import co.valrifen.android.R;
import co.valrifen.android.ui.lockscreen.LockScreenActivity;

import com.selrovel.commonui.pinview.Pinview;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The PIN is changed (current, new, confirmation); the lock screen then takes only the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
    }

    final UnlockTest vault = new UnlockTest();

    @Before
    public void returningUser() {
        vault.returningUser();
    }

    static final String NEW_PIN = "135790";

    @Test
    public void changedPinUnlocksAndTheOldOneNoLongerDoes() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PinUnlockFragment screen = new PinUnlockFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        enter(screen, UnlockTest.PIN, R.string.enter_new_pin);
        enter(screen, NEW_PIN, R.string.confirm_new_pin);
        String oldSecret = vault.prefs.getString("loki", null);
        pinField(screen).setValue(NEW_PIN);
        assertTrue(await(() -> !oldSecret.equals(vault.prefs.getString("loki", null)), 3000));

        LockScreenActivity lock = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        ChangePinFragment fragment = pinScreen(lock);
        type(fragment, UnlockTest.PIN);
        assertTrue(await(() -> "Incorrect pin code".contentEquals(fragment.binding.statusText.getText()), 3000));
        type(fragment, NEW_PIN);
        assertTrue(await(lock::isFinishing, 4000));
    }

    static Pinview pinField(PinUnlockFragment screen) {
        return screen.requireView().findViewById(R.id.pin_unlock_pinview);
    }

    static void enter(PinUnlockFragment screen, String pin, int nextPrompt) throws InterruptedException {
        pinField(screen).setValue(pin);
        String expected = screen.getString(nextPrompt);
        assertTrue(await(() -> expected.contentEquals(((TextView) screen.requireView().findViewById(R.id.pin_unlock_title)).getText()), 3000));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
