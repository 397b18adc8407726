package app.pin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.preferences.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Back from the background, the lock screen is due once the schedule the settings hold has run
 * out since the app stopped (MainActivity.onStop writes pausedTIME, onStart asks isLockEnabled()).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LockScheduleTest {
    @Test
    public void backgroundPastTheScheduleLocks() {
        SharedPreferences shared = RuntimeEnvironment.getApplication()
                .getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE);
        UserPreferences preferences = new UserPreferences(shared);
        long now = System.currentTimeMillis();

        shared.edit().putInt("scheduleVARIABLE", 1).putLong("pausedTIME", now - 10_000).commit();
        assertFalse(preferences.isLockEnabled());
        shared.edit().putLong("pausedTIME", now - 31_000).commit();
        assertTrue(preferences.isLockEnabled());
        // "Never" keeps the vault open however long the app was away.
        shared.edit().putInt("scheduleVARIABLE", 4).commit();
        assertFalse(preferences.isLockEnabled());
    }
}
