package app.backup

import app.model.Contact
import app.model.UserLink
import app.notes.NoteLookupTransaction
import app.notes.NoteRepository
import io.realm.Realm
import io.realm.RealmObject
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref

// The mode selects which transaction body runs; the token's type depends on the entry point used.
class UserNoteLookup private constructor(
    private val mode: Int,
    private val uuid: String,
    private val token: Any
) : Realm.Transaction, io.realm.S0_2.b_2, cb.p_2 {

    /**
     * Both constructors fill the same fields in a different order; mode 0 needs an ObjectRef
     * token, any other mode an AtomicReference.
     */
    constructor(mode: Int, token: Serializable, uuid: String) : this(mode, uuid, token as Any)

    constructor(uuid: String, mode: Int, token: Any) : this(mode, uuid, token)

    override fun c(record: io.realm.F_2) {
        val current = record.p("uuid")
        // Only the record whose uuid matches is touched, and the token is written only when it
        // differs from the stored one.
        if (uuid == current) {
            val storedToken = record.p("twoFactAuthToken")
            val newToken = token as String
            if (!storedToken.equals(newToken)) {
                record.r(newToken, "twoFactAuthToken")
            }
        }

    }

    override fun execute(realm: Realm) {
        // Mode 0 finds a UserLink by its userItem uuid; every other mode finds a Contact by its
        // own uuid.
        when (mode) {
            0 -> {
                val found = realm.q0(UserLink::class.java).e("userItem.uuid", uuid).g()
                (token as Ref.ObjectRef<Any?>).element = found
            }
            else -> {
                val contact = realm.q0(Contact::class.java).e("uuid", uuid).g() as Contact?
                if (contact != null) {
                    // A Contact with no parent goes to RealmObject.a and the token stays unset;
                    // only a parented one is stored.
                    if (contact.getParent() == null) {
                        RealmObject.a(contact)
                    } else {
                        val copy = realm.T(contact)
                        (token as AtomicReference<Any?>).set(copy)
                    }
                }

            }
        }

    }

    override fun e(emitter: ob.a_2.a_3) {
        val resultRef = C_2()
        val instance = Realm.getInstance((token as NoteRepository).realmConfiguration)
        instance.n0(NoteLookupTransaction(uuid, resultRef))
        instance.close()
        emitter.e(resultRef.a)
    }


}
