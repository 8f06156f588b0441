@file:JvmName("ConversationDtoKt")

package com.zalnerix.common.entities.api.chat.conversation

import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.Media
import com.zalnerix.common.entities.uimodel.chat.Message

/**
 * Null message bodies and null media filenames become empty strings, so the UI model never holds
 * null text for them.
 */
fun ConversationDto.toConversation() =
    Conversation(
        nextPage = this.nextPage,
        token = this.token,
        messages = this.messages.map {
            // Messages and their media keep the order they arrive in.
            Message(
                id = it.id,
                idAuthor = it.idAuthor,
                body = it.body.orEmpty(),
                index = it.index,
                createDate = it.createDate,
                media = it.media.map { imgAttached ->
                    Media(
                        sid = imgAttached.sid,
                        name = imgAttached.filename.orEmpty(),
                        content_type = imgAttached.content_type,
                    )
                },
            )
        },
    )
