/*
 * Migration function that fills _accountName_lowercase with the lowercased accountName of each
 * object it is applied to.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class AccountNameLowercaseTransform implements RealmObjectSchema.Function {

    @Override
    public final void apply(final DynamicRealmObject obj) {
        // A null accountName makes toLowerCase throw NullPointerException.
        obj.setString("_accountName_lowercase", obj.getString("accountName").toLowerCase());
    }
}
