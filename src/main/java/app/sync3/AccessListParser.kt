/*
 * Parses the raw server response as JSON and keeps the parsed object in responseRef. It then
 * returns a Single that runs an AccessListUpdater on the response's scopesData section. The
 * caller's deviceIds, pendingScopes and missingDeviceDetails collections are passed on as they
 * are, and the updater fills them when the Single is subscribed.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.common.AppLogger
import app.core.util.LogTags
import com.selrovel.core.domain.usecase.RequestDevicesUseCase
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class AccessListParser(
  val responseRef: Ref.ObjectRef<JSONObject>,
  val coordinator: SyncDependencies,
  val includeAccessLists: Boolean,
  val deviceIds: ArrayList<String>,
  val pendingScopes: ArrayList<String>,
  val missingDeviceDetails: LinkedHashMap<String, RequestDevicesUseCase.MissingDeviceDetails>,
) : Function<String, Single<String>> {

  @Throws(JSONException::class)
  override fun apply(response: String): Single<String> {
    val responseObject = JSONObject(response)
    // Stored before the update runs, so a later step holding the same reference can read the whole
    // response.
    responseRef.element = responseObject
    // optJSONObject gives null when the key is absent or not an object, and the updater then
    // records nothing.
    val scopesData = responseObject.optJSONObject("scopesData")
    AppLogger.logDebug("${LogTags.name(coordinator)}::updateAccessList")
    return Single.create(
      AccessListUpdater(
        owner = coordinator,
        includeAccessLists = includeAccessLists,
        scopesData = scopesData,
        pendingScopes = pendingScopes,
        deviceIds = deviceIds,
        missingDeviceDetails = missingDeviceDetails,
      ),
    )
  }
}
