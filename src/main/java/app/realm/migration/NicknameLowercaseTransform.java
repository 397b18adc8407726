/*
 * apply fills _nickname_lowercase with nickname lowercased; concatAll joins five strings in
 * argument order.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class NicknameLowercaseTransform implements RealmObjectSchema.Function {

    @Override
    public void apply(final DynamicRealmObject obj) {
        obj.setString("_nickname_lowercase", obj.getString("nickname").toLowerCase());
    }

    public static String concatAll(final String s, final String s2, final String s3, final String s4, final String s5) {
        // A null s throws NullPointerException in the StringBuilder constructor, while a null s2
        // to s5 appends the text null.
        return new StringBuilder(s).append(s2).append(s3).append(s4).append(s5).toString();
    }
}
