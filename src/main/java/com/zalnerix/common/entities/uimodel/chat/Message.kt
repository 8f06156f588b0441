/*
 * A single chat message with author, text, date and attachments; order defaults to -1.
 */
package com.zalnerix.common.entities.uimodel.chat

data class Message(
    val idMessage: String,
    val idAuthor: String,
    val message: String,
    var order: Long = -1,
    val date: String,
    val media: List<Media> = emptyList()
)
