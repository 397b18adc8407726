package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.Date;

/**
 * Creates the {@code Peripheral} schema, keyed by its identifier, when upgrading from version 8.
 */
public final class PeripheralCreateMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 8) {
      RealmSchema schema = realm.getSchema();
      if (schema.get("Peripheral") == null) {
        RealmObjectSchema peripheral = schema.create("Peripheral");
        peripheral.addField("identifier", String.class, FieldAttribute.PRIMARY_KEY);
        for (String field : new String[] {"authKi", "encryptionKi", "encryptionPassphrase"}) {
          peripheral.addField(field, String.class);
        }
        peripheral.addField("connectionDate", Date.class);
        for (String field : new String[] {"nickname", "os", "platform", "browser", "color", "browserVersion",
            "osVersion", "extensionVersion", "location"}) {
          peripheral.addField(field, String.class);
        }
        peripheral.addField("lastBackup", long.class);
        peripheral.addField("lastConnectedDate", long.class);
        peripheral.addField("isConnected", boolean.class);
        peripheral.addField("isBackupEnabled", boolean.class);
      }
      AppLogger.d("Migration complete");
    }
  }
}
