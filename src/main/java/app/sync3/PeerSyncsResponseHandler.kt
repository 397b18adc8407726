/*
 * Plays two roles, depending on what it was built with. As a Function, model is the coordinator
 * and payload the shared response reference. A success status, matched without case, turns the
 * data array into destination ids for peerSyncUseCase, and any other or missing status gives an
 * empty list. As a Consumer, model is a ProfileDao: it updates and refreshes devices and profiles
 * and then sets syncCompleted to true.
 */
package app.sync3

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import app.devices.ProfileDao
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PeerSyncsResponseHandler(
  val model: Any,
  val payload: Serializable,
) : Consumer<List<String>>, Function<String, Single<*>> {

  @Throws(JSONException::class)
  override fun apply(t: String): Single<*> {
    val useCase = (model as SyncDependencies).peerSyncUseCase
    val responseObject = (payload as Ref.ObjectRef<*>).element as JSONObject?
    val result: ArrayList<String>
    val status = responseObject?.optString("status")
    if (responseObject != null && status != null) {
      if (status.equals("success", ignoreCase = true)) {
        var data = responseObject.optJSONArray("data")
        // A success response without data counts as no destinations, so execute receives an empty
        // list.
        if (data == null) {
          data = JSONArray()
        }
        result = ArrayList()
        val length = data.length()
        for (i in 0 until length) {
          result.add(data.getString(i))
        }
      } else {
        result = ArrayList()
      }
    } else {
      result = ArrayList()
    }
    return useCase.execute(result)
  }

  override fun accept(devicesToSync: List<String>) {
    val profiles = model as ProfileDao
    profiles.updateDevices(devicesToSync, false)
    // payload here must be a list of strings, unlike the response reference the Function role
    // expects.
    profiles.updateProfiles(payload as List<String>, 0L)
    profiles.refreshDevices()
    profiles.refreshProfiles()
    profiles.syncCompleted.update(true)
  }
}
