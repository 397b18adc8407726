/*
 * Suspends a coroutine until a Play Services Task ends, then returns its result or throws. A
 * finished task is answered at once; otherwise a ResultHandler wrapping the continuation is added
 * as completion listener on BaseMigration.directExecutor.
 */
package app.tasks

import app.sync.jwt.ResultHandler
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException

suspend fun <T> Task<T>.await(): T {
    // Already finished: report the outcome without suspending
    if (isComplete) {
        val exception = this.exception
        // A stored exception is thrown before cancellation is checked, so result is read only
        // after both checks pass.
        if (exception != null) {
            throw exception
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }
    return suspendCancellableCoroutine<T> {
            continuation ->
        val listener = ResultHandler(continuation, 1)
        addOnCompleteListener(BaseMigration.directExecutor, listener)
    }
}
