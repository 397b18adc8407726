package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;

/**
 * Gives each profile the uuid that becomes its primary key and a type that follows its personal
 * flag.
 *
 * @see Migration20
 */
public final class ProfileTransform implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject obj) {
    obj.setString("uuid", UUID.randomUUID().toString());
    obj.setString("type", obj.getBoolean("personal") ? "PERSONAL" : "ENTERPRISE");
  }
}
