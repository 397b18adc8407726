package app.backup

import app.model.Contact
import app.model.UserLink
import app.notes.NoteLookupTransaction
import app.notes.NoteRepository
import io.realm.Realm
import io.realm.RealmObject
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.C_2
import kotlin.jvm.internal.Ref

/**
 * Branch (execute, a note or ID-card lookup by mode, and e, a lookup in the NoteRepository's Realm)
 * of the R8-merged class UserNoteLookup serving the notes and ID-card screens; NoteRepository,
 * NoteLookupTransaction and Contact.getParent exist nowhere. Rejoins UserNoteLookup when they build.
 */
class NoteRepositoryUserNoteLookup(
    private val mode: Int,
    private val uuid: String,
    private val token: Any
) : Realm.Transaction, cb.p_2 {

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
