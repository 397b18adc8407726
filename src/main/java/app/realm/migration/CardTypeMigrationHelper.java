/*
 * Realm object transform used when migrating credit cards: apply sets cardType to 1 on each object
 * it is given. It also returns the app's target SDK version as text, or an empty string when there
 * is no ApplicationInfo.
 */
package app.realm.migration;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import platform.ExpressionRef;

public final class CardTypeMigrationHelper implements RealmObjectSchema.Function, ExpressionRef.OnApiSafe {
    /**
     * Example: appendNumber(3, "v") returns "v3".
     */
    public static String appendNumber(final int number, final String str) {
        return new StringBuilder(str).append(number).toString();
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void apply(DynamicRealmObject realmObject) {
        realmObject.setInt("cardType", 1);
    }
}
