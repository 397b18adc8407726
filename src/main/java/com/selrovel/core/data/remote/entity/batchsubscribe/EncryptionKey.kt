/*
 * One encryption key string tagged with a type string; both use same-named JSON keys.
 */
package com.selrovel.core.data.remote.entity.batchsubscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EncryptionKey(
    @SerializedName("encryptionKey")
    @Keep
    val encryptionKey: String,
    @SerializedName("type")
    @Keep
    val type: String
)
