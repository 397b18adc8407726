// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
