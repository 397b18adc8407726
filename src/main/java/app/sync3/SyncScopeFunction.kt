/*
 * Chooses the next Completable by data: true creates one from a DeviceSyncCallback on the
 * coordinator, and false from a ResponseCallback. The incoming response is not read.
 */
package app.sync3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import app.callback.ResponseCallback
import app.sync3.DeviceSyncCallback as AsyncStart

class SyncScopeFunction(
  val data: Boolean,
  val param: SyncDependencies,
) : Function<String, Completable> {

  override fun apply(response: String): Completable {
    return if (data) {
      Completable.create(AsyncStart(param))
    } else {
      Completable.create(ResponseCallback())
    }
  }
}
