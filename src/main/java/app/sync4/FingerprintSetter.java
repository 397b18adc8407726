/*
 * RxJava 2 Completable source that stores the enabled flag under the "useFingerprint" key in the
 * preferences manager's SharedPreferences, then completes.
 */
package app.sync4;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Sets the useFingerprint setting.
 */
public final class FingerprintSetter implements CompletableOnSubscribe {
    public final PreferencesHolder3 settings;
    public final boolean enabled;

    public FingerprintSetter(PreferencesHolder3 settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    @Override
    public final void subscribe(CompletableEmitter callback) {
        // apply updates memory at once but writes to disk asynchronously, so completion does not
        // mean the value is already on disk.
        settings.getPreferencesManager().sharedPreferences.edit().putBoolean("useFingerprint", enabled).apply();
        callback.onComplete();
    }
}
