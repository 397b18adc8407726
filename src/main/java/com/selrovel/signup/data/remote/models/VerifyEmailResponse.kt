/*
 * Gson model of an email-verification reply: a status, a ki value, the user's uuid, numeric id,
 * names and email, and whether the account already existed.
 */
package com.selrovel.signup.data.remote.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyEmailResponse(
    @SerializedName("status")
    val status: String,
    @SerializedName("ki")
    val ki: String,
    @SerializedName("userUuid")
    val userUuid: String,
    @SerializedName("firstName")
    val firstName: String,
    @SerializedName("lastName")
    val lastName: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("userId")
    val userId: Int,
    @SerializedName("existing")
    val existing: Boolean,
)
