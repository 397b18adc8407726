package app.sync.tasks;

import storage.CreditCard;

public final class ScopeUpdate {
    public final int version;
    public final io.realm.K0_2 card;

    public ScopeUpdate(int version, CreditCard card) {
        this.version = version;
        // This compiles only because CreditCard is assignable to K0_2.
        this.card = card;
    }
}
