/*
 * Resumes a continuation with a Result while honouring its dispatcher, its Job and the thread
 * context. The top-level extension sends CreditCardDetailFragment continuations to the inline
 * overload and resumes any other continuation directly. That overload does one of three things. It
 * can store a completion state and hand itself to the dispatcher. It can queue itself on the
 * thread's event loop. Otherwise it resumes the wrapped continuation in place, checking for
 * cancellation first and draining queued work afterwards.
 */
package app.card

import coroutines.CompletedExceptionally
import coroutines.CompletedWithCancellation
import coroutines.Job
import coroutines.ThreadLocalEventLoop
import coroutines.updateUndispatchedCompletion
import kotlin.coroutines.Continuation

@JvmField
val UNDEFINED: Symbol = Symbol("UNDEFINED", 0)

@JvmField
val REUSABLE_CLAIMED: Symbol = Symbol("REUSABLE_CLAIMED", 0)

/**
 * For any other continuation the onCancellation callback is dropped and the result goes straight
 * to resumeWith. The smart cast in the first branch selects the CreditCardDetailFragment overload
 * below.
 */
fun <T> Continuation<T>.resumeCancellableWith(
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)?
) = when (this) {
    is CreditCardDetailFragment -> resumeCancellableWith(result, onCancellation)
    else -> resumeWith(result)
}

@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> CreditCardDetailFragment<T>.resumeCancellableWith(
    result: Result<T>,
    noinline onCancellation: ((cause: Throwable) -> Unit)?
) {
    val exception = result.exceptionOrNull()
    // A failure becomes CompletedExceptionally, and a success with a callback becomes
    // CompletedWithCancellation carrying both. Otherwise the state is the bare value. The state is
    // read only on the dispatched, queued and cancelled paths; the in-place path resumes with the
    // original result.
    val state: Any? = when {
        exception != null -> CompletedExceptionally(exception, false)
        onCancellation != null -> CompletedWithCancellation(result.getOrNull(), onCancellation)
        else -> result.getOrNull()
    }
    val context = continuation.context
    if (dispatcher.isDispatchNeeded()) {
        _state = state
        resumeMode = 1
        dispatcher.dispatch(context, this)
    } else {
        val eventLoop = ThreadLocalEventLoop.eventLoop
        if (eventLoop.useCount >= 4294967296L) {
            // An unconfined loop is already running on this thread: queue instead of resuming in place
            _state = state
            resumeMode = 1
            var queue = eventLoop.unconfinedQueue
            if (queue == null) {
                queue = ArrayDeque()
                eventLoop.unconfinedQueue = queue
            }
            queue.addLast(this)
        } else {
            // The use count is raised here and lowered in the finally block, so it stays balanced
            // even when resuming throws.
            eventLoop.incrementUseCount(true)
            try {
                val job = context[Job]
                // A Job that is no longer active turns the resume into a failure with its
                // cancellation exception. The pending state is first handed to
                // cancelCompletedResult.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    cancelCompletedResult(state, cause)
                    resumeWith(Result.failure(cause))
                } else {
                    val oldValue = updateThreadContext(context, countOrElement)
                    val undispatched =
                        if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatchedCompletion(continuation, context, oldValue) else null
                    try {
                        continuation.resumeWith(result)
                    } finally {
                        // The saved thread context is restored only when there is no undispatched
                        // completion, or when that completion reports the context may be cleared.
                        if (undispatched == null || undispatched.clearThreadContext()) {
                            restoreThreadContext(context, oldValue)
                        }
                    }
                }
                // Drain the tasks queued while resuming
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                handleFatalException(e, null)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
    }
}
