/*
 * Converts a parsed push notification into an active-conversation item flagged as having a new
 * message. The alert supplies the conversation name and message body. The data part supplies the
 * conversation and author ids, each falling back to an empty string when null, and its media JSON
 * is parsed with Gson.
 */
@file:JvmName("ParseNotificationKt")

package com.zalnerix.common.entities.uimodel.notifications

import com.google.gson.Gson
import com.zalnerix.common.entities.api.chat.MediaListDto
import com.zalnerix.common.entities.api.chat.MessageDto
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * The date is the device's current time in UTC, with 'Z' as literal text. idMessage
 * is empty and idPush is fixed at -1.
 */
fun ParseNotification.toConversationDto() =
    ConversationActiveDtoItem(
        hasNewMessage = true,
        id = this.data.identityOrigin ?: "",
        lastMessage = MessageDto(
            body = this.alert.body,
            createDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(
                Calendar.getInstance().time
            ),
            id = "",
            idAuthor = this.data.identitySender ?: "",
            idConversation = this.data.identityOrigin ?: "",
            index = -1,
            media = try {
                Gson().fromJson(this.data.media, MediaListDto::class.java)
            } catch (e: Exception) {
                // Malformed media JSON lands here, so the conversion still succeeds with an empty
                // media list.
                emptyList()
            }
        ),
        name = this.alert.title
    )
