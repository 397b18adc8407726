package preferences;

import app.sync4.SettingsPreferencesHolder;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Sets the Android 10 biometric authentication setting (read by the unlock screen).
 */
public final class Android10AuthSetter implements CompletableOnSubscribe {
    public final SettingsPreferencesHolder settings;
    public final boolean value;

    public Android10AuthSetter(SettingsPreferencesHolder settings, boolean value) {
        this.settings = settings;
        this.value = value;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        settings.getPreferencesManager().sharedPreferences.edit().putBoolean("android_10_auth", value).apply();
        emitter.onComplete();
    }
}
