/*
 * Builds a PreferencesHolder for dependency injection by taking UserPreferences from its provider
 * and wrapping them in a new holder.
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
public final class ProviderFactory implements Factory<PreferencesHolder> {
    public final Provider<UserPreferences> provider;

    public ProviderFactory(Provider<UserPreferences> provider) {
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public final PreferencesHolder get() {
        // Nothing is cached, so every get() asks the provider again.
        UserPreferences preferences = this.provider.get();
        return new PreferencesHolder(preferences);
    }
}
