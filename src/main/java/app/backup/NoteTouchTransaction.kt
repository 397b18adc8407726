/*
 * Finds one Workspace by its own uuid, clears its description and stamps its account timestamp
 * with the current time, leaving the found object or null in resultHolder.
 */
package app.backup

import app.model.Workspace
import io.realm.Realm
import kotlin.jvm.internal.Ref

class NoteTouchTransaction(
    private val uuid: String,
    private val resultHolder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val found = realm.where(Workspace::class.java).equalTo("uuid", uuid).findFirst()
        resultHolder.element = found
        val account = found as Workspace?
        if (account != null) {
            account.setDescription("")
        }
        // The object is read back from the holder, so the timestamp lands on the same record found
        // above.
        val current = resultHolder.element as Workspace?
        if (current != null) {
            current.setAccountTimestamp(System.currentTimeMillis())
        }

    }


}
