package app.backup

import app.model.Contact
import io.realm.Realm
import io.realm.RealmObject
import java.util.concurrent.atomic.AtomicReference

/**
 * Branch (execute's ID-card lookup, every mode but 0) of the R8-merged class UserNoteLookup, whose
 * count of the categories screen and note lookup (mode 0) have rejoined it; Contact.getParent
 * exists in no version and nothing runs this mode. Rejoins UserNoteLookup when that member builds.
 */
class NoteRepositoryUserNoteLookup(
    private val mode: Int,
    private val uuid: String,
    private val token: Any
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Every mode but 0 finds a Contact by its own uuid.
        when (mode) {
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
