/*
 * Holds the API, device repository and preferences used for device requests, and defines the
 * record stored per device in the missing-devices map.
 */
package com.selrovel.core.domain.usecase

import androidx.annotation.Keep
import app.network2.ApiService
import app.preferences.UserPreferences
import app.domain.DeviceRepository
import javax.inject.Inject

class RequestDevicesUseCase @Inject constructor(
    val apiService: ApiService, val deviceRepository: DeviceRepository,
    val preferencesManager: UserPreferences
) {

    @Keep
    class MissingDeviceDetails(val scopeUuid: String, val lastSync: Long, val roleUuid: String)
}
