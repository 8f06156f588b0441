/*
 * Converts a fetched conversation page into the UI conversation model by passing nextPage and
 * token through unchanged and mapping each message DTO in list order.
 */
@file:JvmName("ConversationDtoKt")

package com.zalnerix.common.entities.api.chat.conversation

import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.Media
import com.zalnerix.common.entities.uimodel.chat.Message

fun ConversationDto.toConversation() =
    Conversation(
        nextPage = this.nextPage,
        token = this.token,
        messages = this.messages.map {
            // A null body becomes an empty message string, and the message index becomes its
            // order.
            Message(
                idMessage = it.id,
                idAuthor = it.idAuthor,
                message = it.body.orEmpty(),
                order = it.index,
                date = it.createDate,
                media = it.media.map { imgAttached ->
                    Media(
                        id = imgAttached.sid,
                        fileName = imgAttached.filename.orEmpty(),
                        type = imgAttached.content_type,
                    )
                },
            )
        },
    )
