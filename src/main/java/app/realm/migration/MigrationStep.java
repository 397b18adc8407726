package app.realm.migration;

import io.realm.DynamicRealm;

/**
 * Migration step
 */
public interface MigrationStep {

  /**
   * Migrate database to next version
   *
   * @param realm      The realm instance.
   * @param oldVersion The old database version.
   */
  void migrate(final DynamicRealm realm, final long oldVersion);
}
