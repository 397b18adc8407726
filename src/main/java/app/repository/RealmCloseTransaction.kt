/*
 * A transaction that deletes every object in the realm it runs on.
 */
package app.repository

import io.realm.Realm

class RealmCloseTransaction : Realm.Transaction {
    override fun execute(realm1: Realm) {
        realm1.deleteAll()
    }
}
