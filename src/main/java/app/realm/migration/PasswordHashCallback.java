package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

import java.nio.charset.StandardCharsets;

import com.google.common.hash.Hashing;

/**
 * Fills {@code passwordHash} with the hash of the object's {@code uuid} followed by its
 * {@code password}.
 *
 * @see PasswordHashMigration
 */
public final class PasswordHashCallback implements RealmObjectSchema.Function {
  @Override
  public void apply(DynamicRealmObject realmObject) {
    String uuid = realmObject.getString("uuid");
    String password = realmObject.getString("password");
    // The uuid comes first: uuid "u1" and password "pw" give "u1pw". A null read is concatenated
    // as the text "null".
    String payload = uuid + password;
    // The payload is encoded as UTF-8 before hashing.
    String hash = Hashing.sha256().hashString(payload, StandardCharsets.UTF_8).toString();
    realmObject.setString("passwordHash", hash);
  }

  public static String concatenate(String first, String second, String third) {
    return new StringBuilder(first)
        .append(second)
        .append(third)
        .toString();
  }
}
