@file:JvmName("MessageDtoKt")

package com.zalnerix.common.entities.api.chat

import com.zalnerix.common.entities.uimodel.chat.Message

fun MessageDto.toMessage(): Message {
    // An empty media list makes first() throw; the body is used then
    val description = try {
        // If the first media item has no filename, the description is empty and body is ignored.
        media.first().filename ?: ""
    } catch (e: Exception) {
        body ?: ""
    }
    return Message(
        idMessage = id,
        idAuthor = idAuthor,
        message = description,
        order = index,
        date = createDate,
        media = media.map { it.toMedia() }
    )
}
