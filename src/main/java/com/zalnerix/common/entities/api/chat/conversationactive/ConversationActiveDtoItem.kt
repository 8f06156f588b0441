/*
 * One active conversation as received, with its latest message, opponent and participants.
 */
package com.zalnerix.common.entities.api.chat.conversationactive

import com.zalnerix.common.entities.api.chat.MessageDto
import com.zalnerix.common.entities.api.chat.OpponentDto
import com.zalnerix.common.entities.api.chat.ParticipantDto

/**
 * Only hasNewMessage and lastMessage can be reassigned after construction, and each optional field
 * has an empty or null default.
 */
data class ConversationActiveDtoItem(
    var hasNewMessage: Boolean,
    val id: String,
    val idService: String = "",
    var lastMessage: MessageDto? = null,
    val messages: ArrayList<MessageDto> = arrayListOf(),
    val opponent: OpponentDto? = null,
    val name: String? = null,
    val participants: List<ParticipantDto> = emptyList(),
)
