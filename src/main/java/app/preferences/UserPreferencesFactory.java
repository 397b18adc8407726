package app.preferences;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/** Builds a new UserPreferences on each get() around the app's shared preferences. */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserPreferencesFactory implements Factory<UserPreferences> {
  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public UserPreferencesFactory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public UserPreferences get() {
    return new UserPreferences(sharedPreferencesProvider.get());
  }
}
