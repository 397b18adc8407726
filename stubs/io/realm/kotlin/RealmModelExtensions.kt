// Stand-in for Realm Java's Kotlin extensions (io.realm.kotlin): see io/realm/Realm.java.
package io.realm.kotlin

import io.realm.RealmModel
import io.realm.RealmObject

fun RealmModel.deleteFromRealm() {
    RealmObject.deleteFromRealm(this)
}
