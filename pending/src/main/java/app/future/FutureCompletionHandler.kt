package app.future

import Cd.P_2
import Cd.Q_2
import W.d_2
import java.util.concurrent.CancellationException

/**
 * Handles completion of the job by setting the future's value or exception.
 *
 * @property completer The completer to set the value or exception on.
 * @property job The job to handle completion for.
 */
internal class FutureCompletionHandler<T>(
  private val completer: d_2<T>,
  job: Q_2<T>,
) : (Throwable?) -> Unit {
  private val job: P_2<T> = job

  /**
   * When invoked, handles job completion by setting the completer's value or exception. If the job
   * is cancelled or threw an exception, a non-null cause is passed to this function. The completer
   * is marked as done and the future is updated with the result.
   */
  override fun invoke(cause: Throwable?) {
    val completer = completer
    when {
      // Cancellation and failure both arrive as a non-null cause; the completed value is read only
      // when cause is null.
      cause != null -> {
        if (cause is CancellationException) {
          // On every path the flag is set before the call, and the three references are cleared
          // only when that call returns true; false or null keeps them.
          completer.d = true
          if (completer.b?.b?.cancel(true) == true) {
            completer.a = null
            completer.b = null
            completer.c = null
          }
        } else {
          completer.d = true
          if (completer.b?.b?.w(cause) == true) {
            completer.a = null
            completer.b = null
            completer.c = null
          }
        }
      }
      else -> {
        val result = job.getCompleted()
        completer.d = true
        if (completer.b?.b?.v(result) == true) {
          completer.a = null
          completer.b = null
          completer.c = null
        }
      }
    }
  }
}
