/*
 * Staff member that can be picked for a new chat; identity has no fixed type, and presence and
 * photo may be null.
 */
package com.zalnerix.common.entities.api.chat

data class ProfessionalForNewChatDto(
    val idUser: Int,
    val idCenter: Int,
    val identity: Any?,
    val name: String,
    val lastname: String,
    val friendlyName: String,
    val isOnline: Boolean?,
    val urlPhoto: String?,
    val email: String
)
