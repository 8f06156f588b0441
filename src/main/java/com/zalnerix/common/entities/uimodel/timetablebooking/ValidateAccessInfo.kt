package com.zalnerix.common.entities.uimodel.timetablebooking

/**
 * The outcome of an online-access check: 200 (open urlStreaming), 400 (refused, with the server's message) or 7033
 * (buy credits first). Java reads it as getCode/getUrl/getErrorMessage.
 */
data class ValidateAccessInfo(
    @get:JvmName("getCode") val isStream: Int,
    @get:JvmName("getUrl") val urlStreaming: String? = null,
    @get:JvmName("getErrorMessage") val message: String? = null
)
