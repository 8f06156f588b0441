package com.zalnerix.common.entities.api

/** document is the member's e-mail; id the app's idTgCustom, null when it isn't a number. */
data class ParamsResetPassword(
    val document: String,
    val id: Long?
)
