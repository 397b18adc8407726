package preferences;

import app.sync4.SecurePreferencesHolder;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Sets the auto-lock schedule (an index of the schedule labels; UserPreferences.isLockEnabled reads it).
 */
public final class LockScheduleSetter implements CompletableOnSubscribe {
    public final SecurePreferencesHolder settings;
    public final int value;

    public LockScheduleSetter(SecurePreferencesHolder settings, int value) {
        this.settings = settings;
        this.value = value;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        settings.getPreferencesManager().sharedPreferences.edit().putInt("scheduleVARIABLE", value).apply();
        emitter.onComplete();
    }
}
