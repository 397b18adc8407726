package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class UserItemUuidCopyMigration implements RealmObjectSchema.Function {

    @Override
    public final void apply(DynamicRealmObject realmSchema) {
        DynamicRealmObject userItemSchema = realmSchema.getObject("userItem");
        // Objects for which n yields null on userItem keep their current uuid.
        if (userItemSchema != null) {
            realmSchema.setString("uuid", userItemSchema.getString("uuid"));
        }
    }
}
