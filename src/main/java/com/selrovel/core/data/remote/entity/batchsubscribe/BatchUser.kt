/*
 * One user in a batch payload: identity and role fields plus that user's devices.
 */
package com.selrovel.core.data.remote.entity.batchsubscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BatchUser(
    @SerializedName("devices")
    @Keep
    val devices: List<DeviceSubscription>,
    @SerializedName("firstName")
    @Keep
    val firstName: String,
    @SerializedName("id")
    @Keep
    val id: Int,
    @SerializedName("role")
    @Keep
    val role: String,
    @SerializedName("uuid")
    @Keep
    val uuid: String
)
