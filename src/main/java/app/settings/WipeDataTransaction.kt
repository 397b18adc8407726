package app.settings

import io.realm.Realm
import kotlin.jvm.internal.Ref

/** Deletes every object of the Realm it runs in and marks [wiped] once that is done. */
class WipeDataTransaction(private val wiped: Ref.BooleanRef) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.deleteAll()
        wiped.element = true
    }
}
