/*
 * Filters a list of AccountObservable items into a LinkAccountViewModel and completes a suspended
 * coroutine from a Play services Task. The owner must match the entry point used: accept casts it
 * to LinkAccountViewModel and onComplete to CancellableContinuation, so a mismatch throws
 * ClassCastException.
 */
package app.sync.jwt

import app.avatar.LinkAccountViewModel
import app.backup2.AccountObservable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import coroutines.CancellableContinuation
import io.reactivex.functions.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Branches of the R8-merged class ResultHandler: LinkAccountViewModel's account filter (kinds other
 * than 0 and 2) over app.backup2.AccountObservable and Workspace.isOpen, which exist in no version,
 * and kotlinx-coroutines-play-services' Task await (library code). Rejoins ResultHandler when those
 * build.
 */
class LinkAccountResultHandler(val owner: Any, val kind: Int) : Consumer<Any?>, OnCompleteListener<Any?> {

    override fun accept(obj: Any?) {
        val obj2: Any = owner
        // kind is not consulted here, because every value falls into this single branch.
        when (kind) {
            else -> {
                val list = obj as List<*>
                val accounts = (obj2 as LinkAccountViewModel).accounts
                val arrayList = ArrayList<AccountObservable>()
                for (item in list) {
                    val observable = item as AccountObservable
                    val account = observable.account
                    // An item is kept only when its account is non-null and isOpen() is false;
                    // e.g. items with a null account, an open account and a closed account publish
                    // a one-element list.
                    if (account != null && !account.isOpen()) {
                        arrayList.add(observable)
                    }
                }
                accounts.setValue(arrayList.toList())
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val exception: Exception? = task.exception
        val continuation = owner as CancellableContinuation<Any?>
        // The exception is checked before cancellation, so a task carrying an exception resumes
        // the coroutine with it.
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resume(task.result)
            return
        }
        continuation.resumeWithException(exception)
    }
}
