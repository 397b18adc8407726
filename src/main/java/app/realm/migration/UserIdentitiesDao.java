package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Log items written before they were kept per scope belong to no scope: their scopeUuid is empty.
 *
 * @see LogItemScopeMigration
 */
public final class UserIdentitiesDao implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject obj) {
    obj.setString("scopeUuid", "");
  }
}
