/*
 * Upgrades a Realm database from schema version 24. Every existing AccessList row has subscribed
 * set to true through AccessListSubscribedStep, and the uuid field of PeerRequest gets an index.
 * For any other version, only the first debug line is logged.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Set the subscribed flag on access lists and index the peer request uuid
 */
public final class AccessListPeerRequestMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);

    if (oldVersion == 24) {
      RealmSchema schema = realm.getSchema();

      RealmObjectSchema accessListSchema = schema.get("AccessList");
      // A class missing from the schema is skipped rather than failing the migration.
      if (accessListSchema != null) {
        // The step only writes values, so the subscribed field must already exist on AccessList at
        // this version.
        accessListSchema.transform(new AccessListSubscribedStep());
      }

      RealmObjectSchema peerRequestSchema = schema.get("PeerRequest");
      if (peerRequestSchema != null) {
        peerRequestSchema.addIndex("uuid");
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
