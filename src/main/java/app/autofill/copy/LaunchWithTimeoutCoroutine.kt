/*
 * Launches a coroutine that runs block under a time limit, 1000 ms by default, and calls onTimeout
 * in place of letting the timeout cancel it with an error.
 */
package app.autofill.copy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

internal fun CoroutineScope.launchWithTimeout(
    timeoutMillis: Long = 1000L,
    block: suspend CoroutineScope.() -> Unit,
    onTimeout: () -> Unit
) {
    launch {
        try {
            withTimeout(timeoutMillis, block)
        } catch (e: TimeoutCancellationException) {
            onTimeout()
        }
    }
}
