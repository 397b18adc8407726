package app.backup

import app.model.UserTwofa
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Resolves a [UserTwofa] via the `linkedItemUuid` attribute, returning `null` when unmatched.
 */
internal class ItemByLinkedUuidTransaction(
    private val linkedItemUuid: String,
    private val holder: Ref.ObjectRef<UserTwofa?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Assigned on every run, so holder never keeps a result from an earlier lookup.
        holder.element = realm.where(UserTwofa::class.java)
            .equalTo("linkedItemUuid", linkedItemUuid)
            .findFirst()
    }
}
