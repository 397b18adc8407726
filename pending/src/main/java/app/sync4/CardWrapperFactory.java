/*
 * Dagger factory that resolves user preferences from the stored provider on each get call and
 * wraps them in a new PreferencesManagerHolder; building the factory resolves nothing.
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
public final class CardWrapperFactory implements Factory {

    public final Provider<UserPreferences> userPreferencesProvider;

    public CardWrapperFactory(Provider<UserPreferences> userPreferencesProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
    }

    @Override
    public final Object get() {
        return new PreferencesManagerHolder(this.userPreferencesProvider.get());
    }
}
