/*
 * Reports the outcome of a message send to the ChatClient's listener: a non-null message gives
 * onMessageSent, while a null message or an error gives MESSAGE_SENT_ERROR; with no listener,
 * nothing is reported.
 */
package app.chat

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.Message

/**
 * Callback invoked once the message has been sent.
 */
internal class MessageSentCallback(
    private val chatClient: ChatClient
) : CallbackListener<Message> {

    override fun onSuccess(message: Message?) {
        message?.let {
            chatClient.listener?.onMessageSent()
        } ?: run {
            chatClient.listener?.onError(ChatError.MESSAGE_SENT_ERROR)
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        chatClient.listener?.onError(ChatError.MESSAGE_SENT_ERROR)
        super.onError(errorInfo)
    }

}
