package app.backup

import app.callback.CompletionAction
import app.model.User
import io.realm.Realm
import kotlin.jvm.internal.Ref

// Holds either a result holder or a completion callback, depending on use
class CallbackTransaction(
    val callback: Any?
) : Realm.Transaction, CompletionAction {

    /**
     * If no User exists, the holder is left untouched and keeps any preset value.
     */
    override fun execute(realm: Realm) {
        val user = realm.where(User::class.java).findFirst()
        if (user != null) {
            (callback as Ref.ObjectRef<Any?>).element = realm.copyFromRealm(user)
        }
    }

    /**
     * Reports false to the callback; a null callback is skipped.
     */
    override fun run() {
        (callback as ((Boolean) -> Unit)?)?.invoke(false)
    }
}
