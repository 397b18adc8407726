package app.backup

import app.model.UserTwofa
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Resets the [UserTwofa] keyed by [uuid] - clearing its secrets and marking the parent
 * account as shared/hidden - then hands back the mutated managed object.
 */
internal class ItemResetTransaction(
    private val uuid: String,
    private val holder: Ref.ObjectRef<UserTwofa?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val record = realm.where(UserTwofa::class.java)
            .equalTo("userItem.uuid", uuid)
            .findFirst()

        holder.element = record
        // No match leaves holder null and changes nothing.
        record?.let { twofa ->
            // Flag the parent account and stamp its update time.
            twofa.user?.isHidden = true
            twofa.user?.shared = true
            twofa.user?.setLastUpdated(System.currentTimeMillis())

            // Clear the 2FA account's own fields.
            twofa.setSecret("")
            twofa.setAuthToken("")
            twofa.setAdditionalInfo("")
            twofa.setAccountType(0)
            twofa.setTwofaEnabled(false)
        }
    }
}
