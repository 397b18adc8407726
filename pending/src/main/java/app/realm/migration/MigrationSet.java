package app.realm.migration;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import app.preferences.UserPreferences;

/**
 * Holds the injected {@link MigrationStep} providers, keyed by integer, together with the user
 * preferences.
 */
public final class MigrationSet {
  @Inject
  public MigrationSet(
      Map<Integer, Provider<MigrationStep>> providers,
      UserPreferences settings) {
    this.providers = providers;
    this.settings = settings;
  }

  /**
   * Steps are keyed by integer, and each Provider yields a step only when asked.
   */
  public final Map<Integer, Provider<MigrationStep>> providers;
  public final UserPreferences settings;

  /**
   * Any two MigrationSet instances are equal and share one hash code, whatever their providers or
   * settings hold.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    return obj instanceof MigrationSet;
  }

  @Override
  public int hashCode() {
    return MigrationSet.class.hashCode();
  }
}
