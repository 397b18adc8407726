package app.backup

import app.model.Workspace
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

/**
 * Callback with two roles. As a transaction it builds a cursor for the un-archived [Workspace]
 * list, optionally filtered by folder. As a continuation it removes the entry keyed by
 * [folderUuid] from the pending map of a `w8.M_2` once the task settles.
 */
class UnarchivedUserItemsContinuation(
    private val target: Any,
    private val folderUuid: String?
) : Realm.Transaction, Continuation<Any?, Any?> {

    /**
     * target must be a result reference here, while then() casts it to the pending holder, so each
     * instance serves one role only.
     */
    override fun execute(realm: Realm) {
        val query = realm.where(Workspace::class.java)
            .c("userItem.archived", false)
            .j()

        // Null and empty both mean no folder filter, so every un-archived workspace is listed.
        val has = folderUuid?.isNotEmpty() == true

        (target as Ref.ObjectRef<RealmResults<Workspace>?>).element =
            if (has) query.e("userItem.folderItem.uuid", folderUuid).f() else query.f()
    }

    @Throws(Exception::class)
    override fun then(t: Task<Any?>): Any? {
        val pending = target as w8.M_2
        // Removal runs under the holder's own lock, and the task is returned unchanged so later
        // steps see its result.
        synchronized(pending) {
            pending.b.remove(folderUuid)
            return t
        }
    }
}
