package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import java.util.UUID;

/**
 * This Step assign a random uuid to the existing RealmString object
 */
public final class RealmStringUuidStep implements RealmObjectSchema.Function {
  @Override
  public void apply(final DynamicRealmObject obj) {
    // Each call draws a fresh random UUID, replacing any uuid the row had.
    obj.setString("uuid", UUID.randomUUID().toString());
  }
}
