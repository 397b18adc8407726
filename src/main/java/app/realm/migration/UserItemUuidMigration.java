package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class UserItemUuidMigration implements RealmObjectSchema.Function {

    @Override
    public final void apply(DynamicRealmObject realmObject) {
        DynamicRealmObject userItem = realmObject.getObject("userItem");
        // Objects whose userItem link is null keep their current uuid.
        if (userItem != null) {
            realmObject.setString("uuid", userItem.getString("uuid"));
        }
    }
}
