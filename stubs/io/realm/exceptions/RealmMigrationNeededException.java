// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm.exceptions;

public final class RealmMigrationNeededException extends RuntimeException {
    private final String path;

    public RealmMigrationNeededException(String path, String message) {
        super(message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
