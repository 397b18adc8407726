/*
 * Per-object migration function that stores a password strength score and a short slice of the
 * password's SHA-256 digest; scaleAndOffset is a standalone arithmetic helper.
 */
package app.realm.migration;

import com.google.common.hash.Hashing;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import java.nio.charset.StandardCharsets;
import strength.PasswordStrengthChecker;

public final class AccountStrengthTransform implements RealmObjectSchema.Function {

    @Override
    public void apply(final DynamicRealmObject obj) {
        obj.setInt(
                "strength",
                new PasswordStrengthChecker().check(obj.getString("password")).score
        );

        // The 64-character hex digest is cut to indices 30 through 33, so itemHash is always four
        // hex digits.
        obj.setString("itemHash", Hashing.sha256().hashString(obj.getString("password"), StandardCharsets.UTF_8).toString().substring(30, 34));
    }

    public static int scaleAndOffset(final int n, final int n2, final int n3, final int n4) {
        // Integer math, truncating: scaleAndOffset(7, 3, 2, 1) is 21 / 2 + 1 = 11; an n3 of zero
        // throws ArithmeticException.
        return n * n2 / n3 + n4;
    }
}
