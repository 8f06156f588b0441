package app.chat

import com.zalnerix.common.entities.uimodel.chat.Message

/**
 * Chat listener.
 */
interface ChatListener {

    /**
     * Event invoked when there is an error.
     * @param error Error.
     */
    fun onError(error: ChatError)

    /**
     * Event invoked when the conversation is ready.
     */
    fun onConversationReady()

    /**
     * Event invoked when the message is sent.
     */
    fun onMessageSent()

    /**
     * Event invoked when a message has been received.
     * @param message Message data.
     */
    fun onMessageReceived(message: Message)

    /**
     * Event invoked when the chat token has expired.
     * The chat is disconnected and it is necessary to reconnect.
     */
    fun onTokenExpired()

    /**
     * Event invoked when the media url has been received.
     * @param url Media url.
     */
    fun onMediaUrlReceived(url: String?)

}
