package app.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;

import app.crypto.CryptoUtils;
import app.security.HybridCrypto;
import app.ui.layouts.ChangePinBinding;

import app.model.Device;

import co.valrifen.android.MykiApp;
import co.valrifen.android.ui.lockscreen.LockScreenActivity;

import com.selrovel.signup.SignupActivity;

import event.LogUserOutEvent;

import io.realm.Realm;

import host.keystore.AndroidKeyStoreProvider;

import java.time.Duration;
import java.time.Instant;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;

/** A returning user unlocks the vault with the PIN on LockScreenActivity's keypad. */
@RunWith(RobolectricTestRunner.class)
public class UnlockTest {
    @After
    public void closeTheScreens() {
        testhost.Activities.closeAll();
    }

    public static final String PIN = "482915";

    public SharedPreferences prefs;

    /** The vault as sign-up leaves it: device keys, the "thor" PIN key and the PIN encrypted with it. */
    @Before
    public void returningUser() {
        AndroidKeyStoreProvider.install();
        HybridCrypto.initialize();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
        // MykiApp's first start stored the PIN key ("thor"); sign-up encrypts the PIN with it.
        String key = prefs.getString("thor", null);
        prefs.edit()
                .putString("loki", CryptoUtils.encryptString(PIN, CryptoUtils.decodeKey(key), 0, 0))
                .putString("userUuid", "user-1")
                .putBoolean("useFingerprint", false)
                .commit();
    }

    public static ChangePinFragment pinScreen(LockScreenActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ChangePinFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    public static void type(ChangePinFragment fragment, String digits) {
        ChangePinBinding binding = fragment.binding;
        for (char c : digits.toCharArray()) {
            binding.keys[c - '0'].performClick();
        }
    }

    /** Runs the main looper until the condition holds or the (real) time in ms is up. */
    public static boolean await(BooleanSupplier condition, long millis) throws InterruptedException {
        Instant end = Instant.now().plusMillis(millis);
        while (Instant.now().isBefore(end)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void rightPinOpensTheApp() throws Exception {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        type(pinScreen(activity), PIN);
        // Biometrics are off in the settings: no prompt.
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());

        assertTrue(await(activity::isFinishing, 3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("co.valrifen.android.ui.main.MainActivity", next.getComponent().getClassName());
    }

    @Test
    public void wrongPinShowsTheErrorAndBacksOff() throws Exception {
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class,
                new Intent().putExtra(ChangePinFragment.SESSION_ID, true)).setup().get();
        ChangePinFragment fragment = pinScreen(activity);
        type(fragment, "111111");
        assertTrue(await(() -> "Incorrect pin code".contentEquals(fragment.binding.statusText.getText()), 3000));
        assertEquals("", fragment.getViewModel().pinCode);

        // After one wrong PIN the next check waits a second: the right PIN is not taken before.
        Instant typed = Instant.now();
        type(fragment, PIN);
        await(() -> false, 600);
        assertFalse(activity.isFinishing());
        assertTrue(await(activity::isFinishing, 3000));
        assertTrue(Duration.between(typed, Instant.now()).toMillis() >= 1000);
        // A lock over an open session only returns to it.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** With biometric unlock allowed and a strong biometric enrolled, the prompt unlocks. */
    @Test
    public void biometricsUnlockWhenTheSettingsAllowThem() throws Exception {
        prefs.edit().putBoolean("useFingerprint", true).commit();
        BiometricManager manager = RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class);
        ShadowBiometricManager shadow = Shadow.extract(manager);
        shadow.setCanAuthenticate(true);
        shadow.setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG);

        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        pinScreen(activity);
        assertTrue(await(() -> ShadowBiometricPrompt.getCurrentPrompt() != null, 3000));
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();

        assertTrue(await(activity::isFinishing, 3000));
        assertEquals("co.valrifen.android.ui.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A forced logout wipes the vault and sends the user to sign-up as access revoked. */
    @Test
    public void logoutEventWipesTheVaultAndOpensSignUp() throws Exception {
        MykiApp app = (MykiApp) RuntimeEnvironment.getApplication();
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            realm.executeTransaction(r -> r.createObject(Device.class, "device-1"));
        }
        LockScreenActivity activity = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
        pinScreen(activity);

        app.appComponent.eventBus().post(new LogUserOutEvent());

        assertTrue(await(activity::isFinishing, 3000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignupActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("EXTRA_ACCESS_REVOKED", false));
        assertNull(prefs.getString("loki", null));
        try (Realm realm = Realm.getInstance(app.appComponent.realmConfiguration())) {
            assertEquals(0, realm.where(Device.class).count());
        }
    }
}
