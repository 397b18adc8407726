/*
 * Acts either as a Realm transaction that stores every ItemRecord in a holder, or as a task
 * continuation that forwards an outcome to a TaskCompletionSource, depending on what the untyped
 * field holds.
 */
package app.backup

import app.model.ItemRecord
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import io.realm.Realm
import kotlin.jvm.internal.Ref

class TaskResultContinuation(
    val taskCompletionSource: Any
) : Realm.Transaction, Continuation<Any, Any?> {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(ItemRecord::class.java)
        val result = realmQuery.findAll()

        (taskCompletionSource as Ref.ObjectRef<Any?>).element = result
    }

    override fun then(task: Task<Any>): Any? {
        // A failed task with no exception, such as a cancelled one, leaves the completion source
        // unresolved.
        if (task.isSuccessful) {
            (taskCompletionSource as TaskCompletionSource<Any?>)
                .setResult(task.result)
        } else if (task.exception != null) {
            (taskCompletionSource as TaskCompletionSource<Any?>)
                .setException(task.exception!!)
        }
        return null
    }
}
