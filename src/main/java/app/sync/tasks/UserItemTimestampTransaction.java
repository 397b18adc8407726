package app.sync.tasks;

import app.model.UserItem;

import io.realm.Realm;

/** Stamps an item's lastUpdated (an ITEM scope that lost a device changed the item). */
public final class UserItemTimestampTransaction implements Realm.Transaction {
    public final UserItem userItem;
    public final long lastUpdated;

    public UserItemTimestampTransaction(UserItem userItem, long lastUpdated) {
        this.userItem = userItem;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public void execute(Realm realm) {
        userItem.setLastUpdated(lastUpdated);
    }
}
