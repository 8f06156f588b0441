/*
 * Wraps a Twilio Conversations client that joins one named conversation and reports its events to
 * a ChatListener. connect creates the client asynchronously; once the client reports
 * synchronization COMPLETED, clientListener requests the conversation, and ConversationCallback
 * attaches conversationListener and moves the state to CONNECTED. atomicStatus moves from
 * DISCONNECT to CONNECTING to CONNECTED, and falls back to DISCONNECT on a login or conversation
 * error, on a token expiry warning or on disconnect. The callback classes in this package read and
 * write the internal fields directly, so their events reach whichever listener connect stored
 * last.
 */
package app.chat

import android.content.Context
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.Conversation
import com.twilio.conversations.ConversationListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ConversationsClientListener
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.Message
import com.twilio.conversations.Participant
import com.twilio.conversations.User
import java.util.concurrent.atomic.AtomicReference
import com.zalnerix.common.entities.uimodel.chat.Media as ChatMedia
import com.zalnerix.common.entities.uimodel.chat.Message as ChatMessage

/**
 * Chat client.
 * @param context Context.
 */
class ChatClient(
    private val conversationName: String,
    internal val context: Context
) {

    /**
     * Atomic, so a read of status sees the latest write from whichever thread made it; the
     * callback classes write it as well.
     */
    internal val atomicStatus: AtomicReference<ConnectionState> = AtomicReference(ConnectionState.DISCONNECT)
    internal var client: ConversationsClient? = null
    internal var conversation: Conversation? = null
    /**
     * Set by connect and kept after disconnect; callbacks outside connect reach the app only
     * through this field.
     */
    internal var listener: ChatListener? = null

    internal val status: ConnectionState
        get() = atomicStatus.get()

    /**
     * Connect chat with the given parameters.
     * @param token Chat token.
     * @param delegate Callback listener.
     */
    fun connect(token: String, delegate: ChatListener) {
        // The state stays CONNECTING until ConversationCallback opens the conversation, not merely
        // until the client is created.
        atomicStatus.set(ConnectionState.CONNECTING)
        this.listener = delegate
        val properties = ConversationsClient.Properties.newBuilder().createProperties()
        ConversationsClient.create(context, token, properties, object : CallbackListener<ConversationsClient> {
            override fun onError(errorInfo: ErrorInfo?) {
                atomicStatus.set(ConnectionState.DISCONNECT)
                delegate.onError(ChatError.LOGIN_ERROR)
            }

            override fun onSuccess(conversationsClient: ConversationsClient?) {
                // A null client counts as a failed login, the same as onError.
                conversationsClient?.let { result ->
                    client = result
                    // Nothing more happens here; the conversation is fetched only after
                    // clientListener sees synchronization complete.
                    result.addListener(clientListener)
                } ?: run {
                    atomicStatus.set(ConnectionState.DISCONNECT)
                    delegate.onError(ChatError.LOGIN_ERROR)
                }
            }
        })
    }

    /**
     * Event invoked when a new message has been received.
     */
    internal val conversationListener = object : ConversationListener {
        // A message that arrives while listener is null is dropped, and so is a null message.
        override fun onMessageAdded(message: Message?) {
            listener?.run {
                message?.let { message ->
                    onMessageReceived(
                        message = ChatMessage(
                            idMessage = message.sid,
                            idAuthor = message.author,
                            message = message.body.orEmpty(),
                            order = message.messageIndex,
                            date = message.dateCreated,
                            media = try {
                                // Only the first attachment is kept; first throws on an empty
                                // list, and the catch turns that into an empty media list.
                                // Example: two attachments give a one-item list, and none gives an
                                // empty one.
                                val media = message.attachedMedia.first()
                                listOf(ChatMedia(media.sid, media.filename ?: "", media.category.name))
                            } catch (e: NoSuchElementException) {
                                listOf()
                            }
                        )
                    )
                }
            }
        }

        // The remaining conversation events are ignored.
        override fun onMessageUpdated(message: Message?, reason: Message.UpdateReason) {}
        override fun onMessageDeleted(message: Message?) {}
        override fun onParticipantAdded(participant: Participant?) {}
        override fun onParticipantUpdated(participant: Participant?, reason: Participant.UpdateReason) {}
        override fun onParticipantDeleted(participant: Participant?) {}
        override fun onTypingEnded(conversation: Conversation?, participant: Participant?) {}
        override fun onTypingStarted(conversation: Conversation?, participant: Participant?) {}
        override fun onSynchronizationChanged(conversation: Conversation?) {}
    }

    /**
     * Event invoked with the client connections updates.
     */
    private val clientListener = object : ConversationsClientListener {
        override fun onAddedToConversationNotification(conversationSid: String?) {}
        override fun onRemovedFromConversationNotification(conversationSid: String?) {}
        override fun onNotificationSubscribed() {}
        override fun onNotificationFailed(errorInfo: ErrorInfo?) {}
        override fun onClientSynchronization(status: ConversationsClient.SynchronizationStatus?) {
            // Other synchronization states are ignored; the conversationName passed to the
            // constructor selects the conversation to open.
            if (status == ConversationsClient.SynchronizationStatus.COMPLETED) {
                client?.getConversation(conversationName, ConversationCallback(this@ChatClient))
            }
        }

        override fun onConnectionStateChange(connectionState: ConversationsClient.ConnectionState?) {}
        override fun onError(errorInfo: ErrorInfo?) {}
        override fun onNewMessageNotification(conversationSid: String?, messageSid: String?, messageIndex: Long) {}
        // Status drops to DISCONNECT as soon as expiry is near, and the listener is told through
        // onTokenExpired so it can reconnect with a new token.
        override fun onTokenAboutToExpire() {
            atomicStatus.set(ConnectionState.DISCONNECT)
            listener?.onTokenExpired()
        }

        override fun onTokenExpired() {}
        override fun onUserUpdated(user: User, reason: User.UpdateReason) {}
        override fun onUserSubscribed(user: User) {}
        override fun onUserUnsubscribed(user: User) {}
        override fun onConversationAdded(conversation: Conversation) {}
        override fun onConversationUpdated(conversation: Conversation, reason: Conversation.UpdateReason) {}
        override fun onConversationDeleted(conversation: Conversation) {}
        override fun onConversationSynchronizationChange(conversation: Conversation) {}
    }

    /**
     * Signs out of the chat; connect signs in again.
     */
    fun disconnect() {
        // Clears client and conversation so a later connect starts from scratch; listener stays
        // until connect replaces it.
        client?.shutdown()
        client = null
        conversation = null
        atomicStatus.set(ConnectionState.DISCONNECT)
    }

    /**
     * Does nothing when no client exists; otherwise the result arrives through onMediaUrlReceived,
     * carrying the URL for mediaSid, or null on an error, a null map or a missing key.
     */
    internal fun getTemporaryMediaUrls(mediaSid: String) {
        client?.getTemporaryContentUrlsForMediaSids(listOf(mediaSid), object : CallbackListener<Map<String, String>?> {
            override fun onError(errorInfo: ErrorInfo?) {
                listener?.onMediaUrlReceived(null)
            }

            override fun onSuccess(mediaUrls: Map<String, String>?) {
                mediaUrls?.let { media ->
                    listener?.onMediaUrlReceived(media[mediaSid])
                } ?: run {
                    listener?.onMediaUrlReceived(null)
                }
            }
        })
    }

}
