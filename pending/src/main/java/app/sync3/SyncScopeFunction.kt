package app.sync3

import app.callback.ResponseCallback

class SyncScopeFunction(
  val data: Boolean,
  val param: PeerSyncCoordinator,
) : fb.e_2<String, kb.b_2> {

  override fun apply(response: String): kb.b_2 {
    // When data is false, a ResponseCallback is wrapped instead of AsyncStart.
    return if (data) {
      kb.b_2(AsyncStart(param))
    } else {
      kb.b_2(ResponseCallback())
    }
  }
}
