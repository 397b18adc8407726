package preferences;

import app.sync4.PreferencesBinder;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

/**
 * Sets the allowLockScreenLogin setting.
 */
public final class AllowLockScreenSetter implements CompletableOnSubscribe {
    public final PreferencesBinder settings;
    public final boolean value;

    public AllowLockScreenSetter(PreferencesBinder settings, boolean value) {
        this.settings = settings;
        this.value = value;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        settings.getPreferencesManager().sharedPreferences.edit().putBoolean("allowLockScreenLogin", value).apply();
        emitter.onComplete();
    }
}
