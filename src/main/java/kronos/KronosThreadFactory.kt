/*
 * Supplies new threads that all carry the fixed name kronos-android.
 */
package kronos

import java.util.concurrent.ThreadFactory

private object KronosThreadFactory : ThreadFactory {
  override fun newThread(runnable: Runnable): Thread {
    return Thread(runnable, "kronos-android")
  }
}
