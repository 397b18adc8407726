/*
 * Upgrades from version 31 by adding a long lastUpdated field to OperationScope. Every existing
 * row is then filled with Long.MAX_VALUE through OperationScopeLastUpdatedStep.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

/**
 * Update existing OperationScope objects to have last updated
 */
public final class OperationScopeMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, final long oldVersion) {
    AppLogger.logDebug("Performing migration from v%d", oldVersion);

    if (oldVersion == 31) {
      RealmObjectSchema operationScopeSchema = realm.getSchema()
          .get("OperationScope");
      if (operationScopeSchema != null) {
        // The column has to exist before transform runs, because the step only writes to it.
        operationScopeSchema.addField("lastUpdated", long.class);
        operationScopeSchema.transform(new OperationScopeLastUpdatedStep());
      }
      AppLogger.logDebug("Migration complete");
    }
  }
}
