/*
 * Gson model for one center in an auto-login response, with SerializedName mapping each JSON key
 * to its Kotlin property.
 */
package com.zalnerix.common.entities.api

import com.google.gson.annotations.SerializedName

/**
 * Only addressCenter and publicToken are nullable, and both default to null.
 */
data class CentersDataAutoLogin(
    @SerializedName("idCentro")
    val idCenter: Int,
    @SerializedName("nombre")
    val nameCenter: String,
    @SerializedName("address")
    val addressCenter: String? = null,
    @SerializedName("publicToken")
    val publicToken: String? = null,
    @SerializedName("idSocio")
    val userId: Int,
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("idioma")
    val codeLanguage: String
)
