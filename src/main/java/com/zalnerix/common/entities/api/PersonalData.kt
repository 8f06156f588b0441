package com.zalnerix.common.entities.api

/** The member's personal information, as the centre keeps it. */
data class PersonalData(
    val name: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?,
    val birthdate: String?
)
