package app.sync3

import app.model.UserTwofa
import io.realm.RealmObject
import io.realm.Realm

/**
 * Which interface method runs decides what target must be: UserTwofa for execute, ItemStore for e,
 * PeerSyncCoordinator for run. Any other type fails with ClassCastException.
 */
/**
 * Branch (execute, the 2FA delete) of the R8-merged class ContactListCollector serving the 2FA
 * screens; rejoins ContactListCollector when they build.
 */
class TwofaContactListCollector(private val target: Any) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val wrapper = target as UserTwofa
        RealmObject.deleteFromRealm(wrapper)
    }

}
