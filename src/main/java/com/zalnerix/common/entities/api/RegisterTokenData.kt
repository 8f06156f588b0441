package com.zalnerix.common.entities.api

/** The device's push token, registered for the member's session at a centre. */
data class RegisterTokenData(
    val accessToken: String,
    val idCenter: Int,
    val deviceToken: String,
    val deviceId: String,
    val version: String
)
