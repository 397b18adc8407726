/*
 * Gson model of a signup reply; each property is filled from the JSON key named in its
 * SerializedName annotation.
 */
package com.selrovel.signup.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignupResponse(
    @SerializedName("existing")
    val existing: Boolean,
    @SerializedName("sessionToken")
    val sessionToken: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("timeout")
    val timeout: Double,
)
