/*
 * Request body for a password change, with SerializedName setting each JSON key.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/**
 * idCenter is a String here, while other models use Int.
 */
data class ChangePasswordParameters(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("idCentro")
    val idCenter: String,
    @SerializedName("passNew")
    val newPassword: String,
    @SerializedName("passOld")
    val repeatNewPassword: String
)
