/*
 * Serializable error payload whose fields default to an empty message, code 0 and null params.
 */
package com.twilio.conversations

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val message: String = "",
    val code: Int = 0,
    val params: Params? = null,
)
