package com.selrovel.core.domain.usecase

import app.common.AppLogger
import app.core.util.LogTags
import app.model.AccessList
import app.model.Device
import app.model.DeviceKey
import app.model.OperationScope
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.RealmList
import org.json.JSONObject

/**
 * Stores the devices of a requestUserDevices answer ({status, data:[{uuid, name, os, platform,
 * publicKey}]}) with their RSA key, and gives each the access list of the scope it was seen in.
 */
class MissingDevicesMapper(
    val useCase: RequestDevicesUseCase,
    val missingDeviceDetails: LinkedHashMap<String, RequestDevicesUseCase.MissingDeviceDetails>,
) : Function<String, Single<String>> {

    override fun apply(response: String): Single<String> {
        val json = JSONObject(response)
        val devices = json.optJSONArray("data")
        if (!json.optString("status").equals("success", ignoreCase = true) || devices == null) {
            AppLogger.logWarn("${LogTags.tag(useCase)}::execute no devices in ${json.optString("status")}")
            return Single.just("")
        }
        // The devices are this account's: they belong to the user of this device.
        val user = useCase.deviceRepository.getAllDevices().firstOrNull { it.deviceUuid == useCase.preferencesManager.deviceUuid }?.user
        for (i in 0 until devices.length()) {
            val deviceJson = devices.getJSONObject(i)
            val details = missingDeviceDetails[deviceJson.optString("uuid")] ?: continue
            val device = Device()
            device.deviceUuid = deviceJson.optString("uuid")
            device.name = deviceJson.optString("name")
            device.os = deviceJson.optString("os")
            device.platform = deviceJson.optString("platform")
            device.lastUpdated = System.currentTimeMillis()
            device.user = user
            val key = DeviceKey()
            key.setEncryptedKey(deviceJson.optString("publicKey"))
            key.type = "RSA2048"
            device.keys = RealmList(key)
            val accessList = AccessList(OperationScope(details.scopeUuid), device)
            accessList.subscribed = true
            accessList.lastSync = details.lastSync
            accessList.lastUpdated = System.currentTimeMillis()
            accessList.label = details.roleUuid
            device.accessLists.add(accessList)
            useCase.deviceRepository.saveDevice(device)
        }
        return Single.just("")
    }
}
