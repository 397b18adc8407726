/*
 * When includeAccessLists is set, sorts each access list in scopesData by whether its device and
 * scope are known locally. Unknown devices go into the caller's deviceIds and
 * missingDeviceDetails. Unknown scopes add their last underscore-separated part to pendingScopes.
 * Entries whose device and scope are both local are written to accessListStore in one batch, and a
 * normal run ends by emitting an empty string.
 */
package app.sync3

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import app.common.AppLogger
import app.core.util.LogTags
import app.preferences.AccessListUpdateData
import com.selrovel.core.domain.usecase.RequestDevicesUseCase
import org.json.JSONException
import org.json.JSONObject

class AccessListUpdater(
  val owner: SyncDependencies,
  val includeAccessLists: Boolean,
  val scopesData: JSONObject?,
  val pendingScopes: ArrayList<String>,
  val deviceIds: ArrayList<String>,
  val missingDeviceDetails: LinkedHashMap<String, RequestDevicesUseCase.MissingDeviceDetails>,
) : SingleOnSubscribe<String> {

  @Throws(JSONException::class)
  override fun subscribe(emitter: SingleEmitter<String>) {
    val pendingUpdates = ArrayList<AccessListUpdateData>()
    // Both lookups run once per subscribe, so every membership check in the loop uses this
    // snapshot.
    val scopeUids = owner.operationScopeRepository.getAll().map { it.uuid }
    val localAccessListUuids = owner.deviceProvider.get().map { it.deviceUuid }

    if (includeAccessLists) {
      val json = scopesData
      if (json != null) {
        val iterator = json.keys()
        while (iterator.hasNext()) {
          val scopeUuid = iterator.next()
          // A key such as a_b_c splits into three parts and adds c; keys with any other part count
          // add nothing.
          val parts = scopeUuid.split("_")
          val scopeHasLocalData = scopeUids.contains(scopeUuid)
          if (!scopeHasLocalData && parts.size == 3) {
            pendingScopes.add(parts[2])
          }
          val accessListsForScope = json.getJSONArray(scopeUuid)
          for (i in 0 until accessListsForScope.length()) {
            val accessListJson = accessListsForScope.getJSONObject(i)
            val userDeviceUuid = accessListJson.optString("deviceUuid")
            // A missing or blank deviceUuid skips the entry; a missing lastSync becomes 0.
            if (userDeviceUuid.isNullOrBlank()) continue
            val lastSync = accessListJson.optLong("lastSync", 0L)
            val roleUuid = accessListJson.optString("roleUuid")
            val local = localAccessListUuids.contains(userDeviceUuid)
            if (!local) {
              // An unknown device listed under several scopes is added to deviceIds once, while
              // missingDeviceDetails keeps the details from the last scope read.
              if (!deviceIds.contains(userDeviceUuid)) {
                deviceIds.add(userDeviceUuid)
              }
              missingDeviceDetails[userDeviceUuid] =
                RequestDevicesUseCase.MissingDeviceDetails(scopeUuid, lastSync, roleUuid)
            }
            // A local device under a scope with no local record is neither requested nor updated.
            if (local && scopeHasLocalData) {
              pendingUpdates.add(AccessListUpdateData(userDeviceUuid, scopeUuid, lastSync, roleUuid))
            }
          }
        }
      }
    }
    // All collected updates go to the store in one call; with none, the store is not touched.
    if (!pendingUpdates.isEmpty()) {
      val message =
        "${LogTags.name(owner)}::updateAccessList updating ${pendingUpdates.size} access lists"
      AppLogger.logDebug(message)
      owner.accessListStore.updateAccessLists(pendingUpdates)
    }
    emitter.onSuccess("")
  }
}
