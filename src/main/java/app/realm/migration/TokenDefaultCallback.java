package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Sets an empty {@code token} on each migrated object.
 *
 * @see ProfileTokenMigration
 */
public final class TokenDefaultCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    // Every existing profile receives this same token value.
    realmObject.setString("token", "");
  }
}
