/*
 * Pairs a user id with a center id for chat membership.
 */
package com.zalnerix.common.entities.api.chat.auth

data class UsersMember(
    val idUser: Int,
    val idCenter: Int,
)
