package app.realm;

import app.model.OperationScope;
import app.realm.migration.MigrationSet;

import javax.inject.Inject;

import io.realm.RealmConfiguration;

/**
 * The Realm files of the vault: the personal one (default.realm in the app's files) holds every
 * scope but the enterprise ones, and each company has its own file, named by its uuid. All are
 * at the current schema version and migrated by the app's migration steps.
 */
public final class RealmConfigurationFactory {
  public static final long SCHEMA_VERSION = 47;

  public final MigrationSet migration;

  @Inject
  public RealmConfigurationFactory(MigrationSet migration) {
    this.migration = migration;
  }

  private RealmConfiguration named(String name) {
    return new RealmConfiguration.Builder()
        .name(name)
        .schemaVersion(SCHEMA_VERSION)
        .migration(migration)
        .build();
  }

  public RealmConfiguration personal() {
    return named("default.realm");
  }

  /** The file of one company. */
  public RealmConfiguration create(String companyUuid) {
    return named(companyUuid + ".realm");
  }

  /** The same, under the name the company handlers use. */
  public RealmConfiguration getRealmConfiguration(String companyUuid) {
    return create(companyUuid);
  }

  /** The file a scope's data lives in: its company's for an ENTERPRISE scope, else the personal one. */
  /** The configuration of a scope's Realm, under the name the access-list repository calls it. */
  public RealmConfiguration create(OperationScope scope) {
    return configFor(scope);
  }

  public RealmConfiguration configFor(OperationScope scope) {
    return "ENTERPRISE".equals(scope.getType()) ? create(scope.getTargetUuid()) : personal();
  }
}
