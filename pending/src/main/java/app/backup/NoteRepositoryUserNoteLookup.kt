package app.backup

import app.model.Contact
import app.model.UserLink
import io.realm.Realm
import io.realm.RealmObject
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * Branch (execute, a note or ID-card lookup by mode) of the R8-merged class UserNoteLookup, whose
 * count of the categories screen has rejoined it; Contact.getParent exists in no version and
 * nothing runs the transaction. Rejoins UserNoteLookup when that member builds.
 */
class NoteRepositoryUserNoteLookup(
    private val mode: Int,
    private val uuid: String,
    private val token: Any
) : Realm.Transaction {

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


}
