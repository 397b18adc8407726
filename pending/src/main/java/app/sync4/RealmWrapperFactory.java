/*
 * Dagger factory that builds a new RealmConfigPreferencesHolder on each get call from user
 * preferences and an F0_2 value, both resolved from providers stored by the constructor.
 */
package app.sync4;

import app.preferences.UserPreferences;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import io.realm.F0_2;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RealmWrapperFactory implements Factory {

    public final Provider<UserPreferences> userPreferencesProvider;

    public final Provider<F0_2> realmSettingProvider;

    public RealmWrapperFactory(Provider<UserPreferences> userPreferencesProvider, Provider<F0_2> realmSettingProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.realmSettingProvider = realmSettingProvider;
    }

    /**
     * Preferences are resolved before the F0_2 value, but the holder's constructor takes them in
     * the opposite order, F0_2 first. Keep that argument order when editing.
     */
    @Override
    public final Object get() {
        UserPreferences userPreferences = this.userPreferencesProvider.get();
        F0_2 realmSetting = this.realmSettingProvider.get();
        return new RealmConfigPreferencesHolder(realmSetting, userPreferences);
    }
}
