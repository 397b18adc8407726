/*
 * Either blanks one Workspace found by its user item's uuid, leaving its user item flagged deleted
 * and modified, or wraps the dispatcher's factory call in a trace section named by itemUuid. Each
 * path casts dispatcher, so using the wrong constructor ends in ClassCastException.
 */
package app.backup

import android.os.Trace
import app.model.Workspace
import io.realm.Realm
import io.realm.RealmList
import kotlin.jvm.internal.Ref

// Acts either as a traced component factory or as a reset transaction, depending on the constructor used.
class TracedNoteReset private constructor(
    private val itemUuid: String,
    private val dispatcher: Any
) : Realm.Transaction, R7.d_2 {

    /**
     * The public constructors only fix the dispatcher's static type: a needs the first one,
     * execute the second.
     */
    constructor(itemUuid: String, dispatcher: R7.a_2) : this(itemUuid, dispatcher as Any)

    constructor(itemUuid: String, dispatcher: Ref.ObjectRef<Any?>) : this(itemUuid, dispatcher as Any)

    override fun a(container: R7.y_2): Any? {
        val component = dispatcher as R7.a_2
        try {
            Trace.beginSection(itemUuid)
            return component.f.a(container)
        } finally {
            // endSection sits in finally so every beginSection is paired even when the factory
            // call throws.
            Trace.endSection()
        }

    }

    override fun execute(realm: Realm) {
        val found = realm.q0(Workspace::class.java).e("userItem.uuid", itemUuid).g()
        (dispatcher as Ref.ObjectRef<Any?>).element = found
        val account = found as Workspace?
        if (account != null) {
            // Each getUserItem call is null-checked on its own; a Workspace without a user item
            // still has its own fields cleared below.
            account.getUserItem()?.setDeleted(true)
            account.getUserItem()?.setModified(true)
            account.getUserItem()?.setUpdatedAt(System.currentTimeMillis())
            account.setName("")
            account.setUsername("")
            account.setPassword("")
            account.setIconType(0)
            account.setUrl("")
            account.setStrength(0)
            account.setEmail("")
            account.setPhone("")
            account.setTwoFactAuthToken("")
            account.setNote("")
            // Custom fields and attachments are replaced by new empty lists.
            account.setCustomFields(RealmList())
            account.setAttachments(RealmList())
            account.setFavorite(false)
        }

    }


}
