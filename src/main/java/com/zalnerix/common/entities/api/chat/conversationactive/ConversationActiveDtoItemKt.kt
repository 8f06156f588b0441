/*
 * Builds the conversation list row shown for one active conversation, as seen by the session user.
 */
@file:JvmName("ConversationActiveDtoItemKt")

package com.zalnerix.common.entities.api.chat.conversationactive

import com.zalnerix.common.entities.uimodel.chat.ConversationActive

/**
 * Converts this item to a ConversationActive
 * @param idUserSession current user
 */
fun com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem.toConversationActive(
    idUserSession: Int,
): ConversationActive {
    // Reads the mutable property once so every use below sees the same message.
    val lastMessage = lastMessage
    return ConversationActive(
        name = opponent?.friendlyName.orEmpty(),
        lastMessage = try {
            // A null last message throws at the !!, and an empty media list throws at first(), so
            // both fall back to the body, or to an empty string.
            lastMessage?.media!!.first().filename
        } catch (e: Exception) {
            lastMessage?.body
        }.orEmpty(),
        urlImage = opponent?.avatar?.url ?: opponent?.urlPhoto,
        isNewMessage = hasNewMessage && try {
            // The row is new only when the flag is set and the last author is not the session
            // user's identity.
            lastMessage?.idAuthor != participants.first { it.idUser == idUserSession }.identity
        } catch (e: NoSuchElementException) {
            // The session user is not among the participants, so the flag alone decides.
            true
        },
        date = lastMessage?.createDate,
        idConversation = id,
        isOnline = opponent?.isOnline,
        idOpponent = opponent?.identity.orEmpty(),
        idUser = opponent?.idUser ?: -1,
    )
}
