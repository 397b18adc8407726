package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.util.UUID;

/**
 * Gives each peripheral without an identifier a random one, so the identifier field can be
 * indexed; PeripheralMigration runs it when indexing fails. Also joins short strings.
 */
public final class UrlUtils implements RealmObjectSchema.Function {
  public static String prepend(String prefix, String value) {
    return prefix + value;
  }

  @Override
  public void apply(DynamicRealmObject obj) {
    String identifier = obj.getString("identifier");
    if (identifier == null || identifier.isEmpty()) {
      obj.setString("identifier", UUID.randomUUID().toString());
    }
  }
}
