/*
 * Describes one device in the batch payload: identity, name, OS and platform, last update value, a
 * subscribed flag and its own encryption keys.
 */
package com.selrovel.core.data.remote.entity.batchsubscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceSubscription(
    @SerializedName("encryptionKeys")
    @Keep
    val encryptionKeys: List<EncryptionKey>,
    @SerializedName("id")
    @Keep
    val id: Int,
    @SerializedName("lastUpdated")
    @Keep
    val lastUpdated: Long,
    @SerializedName("name")
    @Keep
    val name: String,
    @SerializedName("os")
    @Keep
    val os: String,
    @SerializedName("platform")
    @Keep
    val platform: String,
    @SerializedName("subscribed")
    @Keep
    val subscribed: Boolean,
    @SerializedName("uuid")
    @Keep
    val uuid: String
)
