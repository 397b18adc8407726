// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. The stand-in makes no proxies,
// so no model instance is ever one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
