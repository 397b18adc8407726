/*
 * Dagger factory that builds a PreferencesHolder3, taking the user preferences from the injected
 * provider only when get is called, not at construction.
 */
package app.sync4;

import app.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrefsHolderFactory implements Factory<PreferencesHolder3> {
    public final Provider<UserPreferences> preferencesProvider;

    public PrefsHolderFactory(Provider<UserPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public PreferencesHolder3 get() {
        // Each call makes a new holder; whether the preferences object inside is shared depends on
        // how its provider is bound.
        return new PreferencesHolder3(preferencesProvider.get());
    }
}
