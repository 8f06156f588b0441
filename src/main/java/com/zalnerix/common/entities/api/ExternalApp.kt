package com.zalnerix.common.entities.api

/** Another app of the centre that the member can be sent to, signed in with this token and key. */
data class ExternalApp(
    val packageAndroid: String?,
    val token: String?,
    val apiKey: String?
)
