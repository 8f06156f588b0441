/*
 * Chat member record where ids and identity are required, while name, presence and avatar may be
 * null.
 */
package com.zalnerix.common.entities.api.chat

data class ParticipantDto(
    val friendlyName: String? = null,
    val idCenter: Int,
    val idUser: Int,
    val identity: String,
    val isOnline: Boolean? = null,
    val avatar: AvataDto? = null,
)
