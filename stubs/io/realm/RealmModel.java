// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm;

/** Marker of model classes. */
public interface RealmModel {
}
