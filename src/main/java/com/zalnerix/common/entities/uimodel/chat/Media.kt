/*
 * Attachment on a chat message, given by an id, a file name and a type string.
 */
package com.zalnerix.common.entities.uimodel.chat

data class Media(
    val id: String,
    val fileName: String,
    val type: String
)
