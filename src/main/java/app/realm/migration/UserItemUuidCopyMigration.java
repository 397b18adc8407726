package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class UserItemUuidCopyMigration implements RealmObjectSchema.Function {

    @Override
    public final void apply(DynamicRealmObject realmObject) {
        DynamicRealmObject userItem = realmObject.getObject("userItem");
        // Objects for which n yields null on userItem keep their current uuid.
        if (userItem != null) {
            realmObject.setString("uuid", userItem.getString("uuid"));
        }
    }
}
