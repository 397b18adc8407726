/*
 * Runs a query built before construction and stores all its matches in the holder, ignoring the
 * realm argument.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmQuery
import kotlin.jvm.internal.Ref

class FirstResultTransaction(
    val holder: Ref.ObjectRef<Any?>,
    val query: RealmQuery<*>
) : Realm.Transaction {

    override fun execute(realm: Realm) {

        // Store the results in the holder
        holder.element = query.findAll()
    }
}
