/*
 * Holds a staff member's id, names, photo fields and public token.
 */
package com.zalnerix.common.entities.api.booking

data class Staff(
    val id: Int,
    val lastName: String,
    val name: String,
    val photo: String,
    val publicToken: String,
    val urlPhoto: String
)
