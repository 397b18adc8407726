/*
 * Called once per object during a schema transform; each call builds a new PasswordStrengthChecker
 * and keeps only the score field of its result.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import strength.PasswordStrengthChecker;

/**
 * Computes {@code passwordStrength} from the stored password.
 *
 * @see PasswordStrengthMigration
 */
public final class PasswordStrengthCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    String password = realmObject.getString("password");
    int strength = new PasswordStrengthChecker().check(password).score;
    // The score is written unchanged as an int into a field that PasswordStrengthMigration adds
    // first.
    realmObject.setInt("passwordStrength", strength);
  }
}
