/*
 * Clears a two-factor record found by uuid, emptying its linked item uuid and its secret and
 * stamping its user's lastUpdated with the current time. An unknown uuid changes nothing.
 */
package app.backup;

import app.model.UserTwofa;

import io.realm.Realm;
import io.realm.RealmQuery;

public final class ResetUserItemTransaction implements Realm.Transaction {
    public final String uuid;

    public ResetUserItemTransaction(String uuid) {
        this.uuid = uuid;
    }
    @Override
    public void execute(Realm realm) {
        final RealmQuery<UserTwofa> query = realm.where(UserTwofa.class);
        query.equalTo("uuid", uuid);
        final UserTwofa twofa = query.findFirst();
        if(twofa != null) twofa.setLinkedItemUuid("");
        if(twofa != null) twofa.setSecret("");
        // The user timestamp is skipped when the record has no user.
        if(twofa != null && twofa.getUser() != null) twofa.getUser().setLastUpdated(System.currentTimeMillis());
    }
}
