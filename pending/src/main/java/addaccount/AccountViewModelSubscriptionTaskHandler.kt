package addaccount

import io.reactivex.rxjava3.functions.Consumer

import account.AccountViewModel
import app.model.Workspace

/**
 * Branch of the R8-merged class SubscriptionTaskHandler serving the account view model (kinds
 * other than 0; the add-login save error, kind 0, and the latch completion have rejoined
 * SubscriptionTaskHandler); account.AccountViewModel exists in no version. Rejoins
 * SubscriptionTaskHandler when it builds.
 */
class AccountViewModelSubscriptionTaskHandler : Consumer<Any> {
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
      else -> (payload as AccountViewModel).accountLiveData.j(t1 as Workspace)
    }
  }
}
