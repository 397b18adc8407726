package app.sync.tasks;

import io.realm.RealmConfiguration;

/** The Realm of the user's own items (the personal file), as ItemScopeRepository reaches it. */
public final class AccountStore {
    public final RealmConfiguration realmConfig;

    public AccountStore(RealmConfiguration realmConfig) {
        this.realmConfig = realmConfig;
    }
}
