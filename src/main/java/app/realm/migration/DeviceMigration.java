package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.UUID;

/**
 * Creates the {@code Device} schema when upgrading from version 21. Encryption keys and access
 * lists now belong to a device instead of a user: each user that has some gets a device holding
 * them, listed in the user's {@code devices}.
 */
public final class DeviceMigration extends BaseMigration implements MigrationStep {
  @Override
  public void migrate(final DynamicRealm realm, long oldVersion) {
    AppLogger.d("Performing migration from v%d", oldVersion);
    if (oldVersion == 21) {
      RealmSchema schema = realm.getSchema();
      RealmObjectSchema user = schema.get("User");
      RealmObjectSchema key = schema.get("EncryptionKey");
      RealmObjectSchema access = schema.get("AccessList");
      if (user != null && key != null && access != null && schema.get("Device") == null) {
        RealmObjectSchema device = schema.create("Device");
        device.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
        device.addField("name", String.class);
        device.addField("os", String.class);
        device.addField("publicKi", String.class);
        device.addField("dateUpdated", long.class);
        device.addField("platform", String.class);
        device.addRealmObjectField("user", user);
        device.addField("archived", boolean.class);
        device.addField("isDisconnected", boolean.class);
        device.addRealmListField("encryptionKeys", key);
        device.addRealmListField("accessLists", access);
        key.addRealmObjectField("device", device);
        access.addRealmObjectField("device", device);
        user.addRealmListField("devices", device);
        user.transform(obj -> {
          if (obj.getList("encryptionKeys").isEmpty() && obj.getList("accessLists").isEmpty()) {
            return;
          }
          DynamicRealmObject created = realm.createObject("Device", UUID.randomUUID().toString());
          created.setObject("user", obj);
          for (DynamicRealmObject k : obj.getList("encryptionKeys")) {
            k.setObject("device", created);
            created.getList("encryptionKeys").add(k);
          }
          for (DynamicRealmObject a : obj.getList("accessLists")) {
            a.setObject("device", created);
            created.getList("accessLists").add(a);
          }
          obj.getList("devices").add(created);
        });
        key.removeField("user");
        access.removeField("user");
        user.removeField("encryptionKeys");
        user.removeField("accessLists");
      }
      AppLogger.d("Migration complete");
    }
  }
}
