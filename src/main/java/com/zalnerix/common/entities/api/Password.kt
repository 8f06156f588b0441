package com.zalnerix.common.entities.api

/** The member's new password, replacing a temporary one. */
data class Password(
    val password: String
)
