// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm.exceptions;

public final class RealmPrimaryKeyConstraintException extends RealmException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
