package com.zalnerix.common.entities.api

/**
 * Body of the external-app autologin call.
 */
data class AutoLoginUser(
    val socioId: String,
    val userToken: String
)
