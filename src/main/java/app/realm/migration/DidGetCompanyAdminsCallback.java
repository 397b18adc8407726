package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

/**
 * Sets {@code didGetCompanyAdmins} to {@code true}.
 *
 * @see DidGetCompanyAdminsMigration
 */
public final class DidGetCompanyAdminsCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    // Every existing profile is marked true.
    realmObject.setValue("didGetCompanyAdmins", Boolean.TRUE);
  }
}
