package addaccount

import io.reactivex.rxjava3.functions.Consumer

import account.AccountViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.common.AppLogger
import app.model.Workspace
import java.util.concurrent.CountDownLatch
import app.core.util.LogTags

/**
 * Branch of the R8-merged class SubscriptionTaskHandler serving AddAccountFragment (kind 0), the
 * account view model (other kinds) and a CountDownLatch completion; rejoins SubscriptionTaskHandler
 * when those screens build.
 */
class AddAccountSubscriptionTaskHandler : Consumer<Any?>, OnCompleteListener<Any?> {
  val kind: Int
  val payload: Any

  constructor(
    payload: Any,
    kind: Int
  ) {
    this.kind = kind
    this.payload = payload
  }

  override fun accept(
    t1: Any
  ) {
    when (kind) {
      // On this path t1 must be a Throwable.
      0 -> AppLogger.logException(
        LogTags.tag(
          payload as AddUserAccountViewModel
        ) + "::saveAccount error", t1 as Throwable
      )

      else -> (payload as AccountViewModel).accountLiveData.j(t1 as Workspace)
    }
  }

  /**
   * Releases one count of the latch whether the task succeeded or failed.
   */
  override fun onComplete(
    task: Task<Any?>
  ) {
    (payload as CountDownLatch).countDown()
  }
}
