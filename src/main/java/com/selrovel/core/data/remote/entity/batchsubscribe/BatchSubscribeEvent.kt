/*
 * Top-level payload holding a list of users, each carrying device subscriptions.
 */
package com.selrovel.core.data.remote.entity.batchsubscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BatchSubscribeEvent(
    @SerializedName("users")
    @Keep
    val users: List<BatchUser>
)
