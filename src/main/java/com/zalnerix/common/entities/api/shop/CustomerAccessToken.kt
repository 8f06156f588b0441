package com.zalnerix.common.entities.api.shop

/** The token that logs the member into the web shop. */
data class CustomerAccessToken(
    val token: String? = null
)
