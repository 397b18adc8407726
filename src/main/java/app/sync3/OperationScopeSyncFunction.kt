/*
 * When data is true, fetches the operation scopes that need sync, logs their count and starts
 * operationScopeSync for them with the current time. When data is false, it emits an empty string.
 * The incoming response is ignored either way.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.common.AppLogger
import app.core.util.LogTags

class OperationScopeSyncFunction(
  val data: Boolean,
  val param: SyncDependencies,
) : Function<String, Single<*>> {

  override fun apply(response: String): Single<*> {
    return if (data) {
      val localOpScopes = param.operationScopeRepository.getScopesNeedingSync()
      val message = "${LogTags.name(param)}::getAllOperationScopesThatNeedsSync syncing ${localOpScopes.size} op scopes"
      AppLogger.logDebug(message)
      val timestamp = System.currentTimeMillis()
      param.operationScopeSync
        .sync(localOpScopes, -1L, timestamp, null, null)
    } else {
      Single.just("")
    }
  }
}
