/*
 * Failures sent to ChatListener.onError, arising from connect, from opening the conversation or
 * from sending.
 */
package app.chat

/**
 * Chat error.
 */
enum class ChatError {

    LOGIN_ERROR,
    CONVERSATION_ERROR,
    MESSAGE_SENT_ERROR;

}
