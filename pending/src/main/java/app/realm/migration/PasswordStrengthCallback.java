package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import app.common.StringUtils;

/**
 * Computes {@code passwordStrength} from the stored password.
 *
 * @see PasswordStrengthMigration
 */
public final class PasswordStrengthCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    String password = realmObject.p("password");
    // Computed from each account's stored password at migration time.
    int strength = StringUtils.calculateStrength(password);
    realmObject.t(strength, "passwordStrength");
  }
}
