/*
 * Builds a PreferencesProvider for dependency injection by taking UserPreferences from its
 * provider and passing them to a new PreferencesProvider.
 */
package app.sync4;

import app.preferences.UserPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PreferencesProviderFactory implements Factory<PreferencesProvider> {
    public final Provider<UserPreferences> provider;

    public PreferencesProviderFactory(Provider<UserPreferences> provider) {
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public final PreferencesProvider get() {
        // Each get() makes a new instance and fetches the preferences again.
        UserPreferences preferences = this.provider.get();
        return new PreferencesProvider(preferences);
    }
}
