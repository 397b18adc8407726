package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class AccountNameLowercaseTransform implements RealmObjectSchema.Function {

    @Override
    public final void c(final DynamicRealmObject obj) {
        // Default-locale lowercasing; a null accountName throws NullPointerException.
        obj.x("_accountName_lowercase", obj.p("accountName").toLowerCase());
    }
}
