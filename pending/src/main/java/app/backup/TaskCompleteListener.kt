/*
 * Serves two roles depending on how its untyped fields are cast: as a Realm transaction, user
 * holds the first FileReference whose itemUuid equals displayMessage, or null; on task completion,
 * user is a Notifier given displayMessage as an Intent.
 */
package app.backup

import android.content.Intent
import app.model.FileReference
import app.notification.Notifier
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.realm.Realm
import kotlin.jvm.internal.Ref

class TaskCompleteListener(
    val user: Any,
    val displayMessage: Any
) : Realm.Transaction, OnCompleteListener<Any> {

    override fun execute(realm: Realm) {
        val result = realm.where(FileReference::class.java)
            .equalTo("itemUuid", displayMessage as String)
            .findFirst()
        (user as Ref.ObjectRef<Any?>).element = result
    }

    override fun onComplete(task: Task<Any>) {
        (user as Notifier)
            .notify(displayMessage as Intent)
    }
}
