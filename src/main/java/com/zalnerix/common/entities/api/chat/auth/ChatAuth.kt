/*
 * Holds the access token and identity returned for a chat session.
 */
package com.zalnerix.common.entities.api.chat.auth

data class ChatAuth(
    val accessToken: String,
    val identity: String,
)
