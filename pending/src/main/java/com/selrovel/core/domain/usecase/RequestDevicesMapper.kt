/*
 * Maps each incoming item, taken as a device UUID string, to an a_2 built from a SyncTask that
 * carries that UUID, the shared missing-devices map and the use case.
 */
package com.selrovel.core.domain.usecase

import fb.e_2
import ob.a_2
import app.sync.SyncTask

class RequestDevicesMapper<T, R>(
    private val useCase: RequestDevicesUseCase,
    private val missingDevices: LinkedHashMap<String, RequestDevicesUseCase.MissingDeviceDetails>,
) : e_2<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R {
        // The unchecked cast throws ClassCastException unless every item passed in is a String.
        val deviceUuid = t as String
        val params = SyncTask(
            deviceUuid,
            missingDevices,
            useCase,
            0
        )
        return a_2(params) as R
    }
}
