/*
 * Final step of ChatClient.connect: receives the requested conversation, attaches the client's
 * message listener, marks the client CONNECTED and tells its listener. On a null result or an
 * error it marks the client DISCONNECT and reports CONVERSATION_ERROR instead.
 */
package app.chat

import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ErrorInfo

/**
 * Callback invoked once the chat has been opened.
 */
internal class ConversationCallback(private val chatClient: ChatClient) : CallbackListener<Conversation> {

    override fun onSuccess(conversation: Conversation?) {
        // Assigned before the null check, so a null result also clears any earlier conversation.
        chatClient.conversation = conversation
        conversation?.let {
            it.addListener(chatClient.conversationListener)
            chatClient.atomicStatus.set(ConnectionState.CONNECTED)
            chatClient.listener?.onConversationReady()
        } ?: run {
            chatClient.atomicStatus.set(ConnectionState.DISCONNECT)
            chatClient.listener?.onError(ChatError.CONVERSATION_ERROR)
        }
    }

    override fun onError(errorInfo: ErrorInfo?) {
        chatClient.atomicStatus.set(ConnectionState.DISCONNECT)
        chatClient.listener?.onError(ChatError.CONVERSATION_ERROR)
        super.onError(errorInfo)
    }
}
