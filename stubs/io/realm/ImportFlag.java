// Stand-in for Realm Java (io.realm): see io/realm/Realm.java.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
