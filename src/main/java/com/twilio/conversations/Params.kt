/*
 * Serializable holder that maps the auth_service_code JSON key to a nullable integer.
 */
package com.twilio.conversations

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Params(
    @SerialName("auth_service_code")
    val authServiceCode: Int? = null,
)
