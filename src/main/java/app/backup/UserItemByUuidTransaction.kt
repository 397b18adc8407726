package app.backup

import app.model.UserTwofa
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * Retrieves a [UserTwofa] by its [uuid], returning `null` when it's absent.
 */
class UserItemByUuidTransaction(
    private val uuid: String,
    private val holder: Ref.ObjectRef<UserTwofa?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // holder is written on every run, replacing any earlier value.
        holder.element = realm.where(UserTwofa::class.java)
            .equalTo("userItem.uuid", uuid)
            .findFirst()
    }
}
