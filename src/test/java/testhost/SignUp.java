package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import co.valrifen.android.MykiApp;
import co.valrifen.android.R;
import com.selrovel.commonui.pinview.Pinview;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import start.StartApp;

/** A user signs up through the app's screens, as on a new device, against the backend stand-in. */
public final class SignUp {
    public static final String PIN = "135790";

    static {
        Sockets.install();
    }

    private SignUp() {
    }

    /** Runs the main looper until {@code condition} holds, for up to 30 s (sign-up talks to the server). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }

    public static int currentDestination(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.signupNavHostFragment);
        return host.getNavController().getCurrentDestination().getId();
    }

    /** From the app's start: a region and the e-mail address, up to the code screen. */
    public static Activity typeEmail(String email) throws Exception {
        // The app reaches the backend stand-in through the setting that its start sets.
        server.BackendServer.start();
        Activity signup = StartApp.launch(null);
        // A user types for longer than the second SignupActivity waits before it registers this device's uuid.
        waitFor(() -> !prefs().getString("deviceUuid", "").isEmpty());
        // The region: choosing one stores it and connects the socket again with the app's socket listeners.
        ((android.widget.Spinner) signup.findViewById(R.id.spinner_region)).setSelection(1);
        waitFor(() -> "EU".equals(prefs().getString("REGION", null)));
        ((EditText) signup.findViewById(R.id.input)).setText(email);
        // The continue button ignores taps within a second of the last one (SystemClock starts near 0 here).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        signup.findViewById(R.id.verify_continue_btn).performClick();
        waitFor(() -> currentDestination(signup) == R.id.validationFragment);
        return signup;
    }

    /** The new PIN, typed twice; returns the intent of the screen it opens. */
    public static Intent createPin(Activity signup) throws Exception {
        signup.findViewById(R.id.create_pin_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((Pinview) signup.findViewById(R.id.pin_view)).setValue(PIN);
        shadowOf(Looper.getMainLooper()).idle();
        ((Pinview) signup.findViewById(R.id.pin_view)).setValue(PIN);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A new account: its e-mail, the code the server e-mails, then its PIN once sign-up has stored the
     * account's personal folder. The vault opens next; tests start the main screen themselves.
     */
    public static void newAccount() throws Exception {
        String email = "user" + System.nanoTime() + "@example.com";
        Activity signup = typeEmail(email);
        ((Pinview) signup.findViewById(R.id.validation_otp_view)).setValue(server.BackendServer.lastCode(email));
        waitFor(() -> currentDestination(signup) == R.id.createPinFragment && personalFolder() != null);
        createPin(signup);
        // The prompts a user has dismissed once (what's new, first login, autofill).
        prefs().edit().putInt("lastAppVersion", 150047).putBoolean("firstLoginShown", true)
                .putBoolean("autofillPromptShown", true).commit();
    }

    /** The uuid of the personal folder that sign-up stored, or null. */
    public static String personalFolder() {
        try (Realm realm = Realm.getInstance(((MykiApp) RuntimeEnvironment.getApplication()).appComponent.realmConfiguration())) {
            app.model.FolderItem folder = realm.where(app.model.FolderItem.class).equalTo("personal", true).findFirst();
            return folder == null ? null : folder.getUuid();
        }
    }
}
