package app.sync.tasks;

import app.sync.CreditCard;

public final class ScopeUpdate {
    public final int version;
    public final io.realm.RealmModel card;

    public ScopeUpdate(int version, CreditCard card) {
        this.version = version;
        // This compiles only because CreditCard is assignable to RealmModel.
        this.card = card;
    }
}
