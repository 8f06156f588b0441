package com.zalnerix.common.entities.api.settings

/** Turns one of the member's properties (e.g. "isActiveOnBoarding") on or off. */
data class CheckPropertyPermission(
    val idUsuario: Int,
    val isActive: Boolean,
    val name: String
)
