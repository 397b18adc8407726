package app.realm.migration;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import app.preferences.UserPreferences;
import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Holds the injected {@link MigrationStep} providers, keyed by integer, together with the user
 * preferences.
 */
public final class MigrationSet implements RealmMigration {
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
   * Brings a Realm file from oldVersion to newVersion, one version at a time: the step keyed by
   * each version migrates from it to the next.
   */
  @Override
  public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    for (long version = oldVersion; version < newVersion; version++) {
      Provider<MigrationStep> step = providers.get((int) version);
      if (step != null) {
        step.get().migrate(realm, version);
      }
    }
  }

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
