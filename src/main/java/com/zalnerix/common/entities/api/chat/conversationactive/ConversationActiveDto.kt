/*
 * The list of active conversations, one entry per conversation.
 */
package com.zalnerix.common.entities.api.chat.conversationactive

class ConversationActiveDto : ArrayList<ConversationActiveDtoItem>()
