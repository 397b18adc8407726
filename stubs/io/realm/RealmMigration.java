// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
