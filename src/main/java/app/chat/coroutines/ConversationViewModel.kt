/*
 * Connects one conversation's chat screen to ChatClient and relays the client's callbacks to the
 * screen through observable events. Credentials are fetched on the IO dispatcher, and the client
 * is then connected with this ViewModel as its listener. Outgoing content is staged in the pending
 * fields, and messageType selects which staged item sendTempMessage sends. onConversationReady
 * calls sendTempMessage, so content staged before the connection is sent once the conversation
 * becomes ready. Conversation and login errors disconnect the client and clear the cached chat
 * auth.
 */
package app.chat.coroutines

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.ChatClient
import app.chat.ChatError
import app.chat.ChatListener
import app.chat.ConnectionState
import app.chat.MessageSentCallback
import app.chat.MessageSentFallbackCallback
import app.chat.repository.ChatAuthRepository
import app.chat.repository.ChatRepository
import app.prefs.ChatLocalPreferences
import app.repository2.ConversationActiveRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.FileInfo
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.chat.Message
import com.zalnerix.common.utils.FileStatus
import app.result.Result
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConversationViewModel(
        val conversationId: String,
        context: Context,
        private val chatAuthRepository: ChatAuthRepository,
        private val chatRepository: ChatRepository,
        val conversationRepository: ConversationActiveRepository,
        val settingsRepository: SettingsRepository,
        val loginRepository: LoginRepository,
        val chatPreferences: ChatLocalPreferences
) : ViewModel(), ChatListener {

    /**
     * Built once from conversationId and context. Every connect, send and media request goes
     * through it, and its status, conversation and listener are read and set directly from here.
     */
    val chatManager = ChatClient(conversationId, context)

    enum class MessageType {
        TEXT_MESSAGE,
        SEND_FILE_MESSAGE,
        GET_FILE
    }

    /**
     * onConversationReady emits CHAT_CONNECTED, and onMessageSent emits MESSAGE_SENT.
     */
    enum class ConversationEvent {
        CHAT_CONNECTED,
        MESSAGE_SENT
    }

    /**
     * Staged content for sendTempMessage. pendingText is cleared when a message is received or on
     * MESSAGE_SENT_ERROR, and pendingDownloadUrl is cleared when a media URL arrives.
     */
    var pendingText: String? = null
    var pendingFile: FileInfo? = null
    var pendingDownloadUrl: String? = null

    /**
     * Picks the action sendTempMessage runs once the conversation is ready; every path shown
     * returns it to TEXT_MESSAGE.
     */
    val messageType: AtomicReference<MessageType> = AtomicReference(MessageType.TEXT_MESSAGE)

    /**
     * Outputs observed by the screen. The coroutine bodies write them after withContext returns,
     * which puts them back on viewModelScope's main dispatcher.
     */
    val conversationData = SingleLiveEvent<Conversation?>()
    val eventData = SingleLiveEvent<ConversationEvent>()
    val messageData = SingleLiveEvent<Message>()
    val errorData = SingleLiveEvent<Pair<FileStatus, String?>>()
    val fileUriData = SingleLiveEvent<String>()
    val activeConversationData = SingleLiveEvent<ConversationActive>()
    val connectedData = SingleLiveEvent<Boolean>()

    /**
     * A false argument does nothing; otherwise this matches connectToChat().
     */
    fun checkIfConnected(connect: Boolean) {
        if(connect) {
            viewModelScope.launch {
                val chatAuthResult = withContext(Dispatchers.IO) {
                    chatAuthRepository.getChatAuth()
                }
                if (chatAuthResult is Result.Success) {
                    // Passing this ViewModel as the listener routes the ChatListener callbacks
                    // below back here.
                    chatManager.connect(chatAuthResult.data.accessToken, this@ConversationViewModel)
                } else {
                    connectedData.value = true
                }
            }
        }
    }

    /**
     * Any result other than Success posts null, so observers get null for a failed load.
     */
    fun loadLastMessages(idConversation: String, count: Int?, lastMessageId: String?) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                chatRepository.getLastMessagesOfConversation(idConversation, count, lastMessageId)
            }
            when (result) {
                is Result.Success -> {
                    conversationData.value = result.data
                }
                else -> {
                    conversationData.value = null
                }
            }
        }
    }

    /**
     * Leaves pendingText and pendingDownloadUrl as they are.
     */
    fun resetState() {
        messageType.set(MessageType.TEXT_MESSAGE)
        pendingFile = null
    }

    fun markConversationRead(){
        // Does nothing when the client has no conversation yet.
        chatManager.conversation?.setAllMessagesRead(null)
        try{
            // first throws when no cached conversation has this id. The catch ignores that case,
            // so an unknown id leaves every flag unchanged.
            conversationRepository.conversations.first{
                it.id == conversationId
            }.hasNewMessage=false
        }catch (e: Exception){
            //no implementation
        }
    }

    // ChatListener

    override fun onMessageSent() {
        messageType.set(MessageType.TEXT_MESSAGE)
        eventData.value = ConversationEvent.MESSAGE_SENT
    }

    override fun onMediaUrlReceived(url: String?) {
        pendingDownloadUrl = null
        messageType.set(MessageType.TEXT_MESSAGE)
        fileUriData.value = url
    }

    /**
     * Marks the conversation read, then sends whatever was staged while connecting.
     */
    override fun onConversationReady() {
        eventData.value = ConversationEvent.CHAT_CONNECTED
        markConversationRead()
        sendTempMessage()
    }

    override fun onTokenExpired() {
        chatAuthRepository.chatAuth = null
    }

    /**
     * Clears the staged text, so an incoming message means the next ready callback resends nothing
     * from pendingText.
     */
    override fun onMessageReceived(message: Message) {
        pendingText = null
        markConversationRead()
        messageData.value = message
    }

    /**
     * The staged item is sent only when the matching pending field is non-null. Text and file
     * failures mark the client disconnected and report CONVERSATION_ERROR to the listener; after a
     * connect call that listener is this ViewModel, and its onError then disconnects and clears
     * the auth.
     */
    fun sendTempMessage() {
        when (messageType.get()) {
            MessageType.TEXT_MESSAGE -> {
                pendingText?.let { text ->
                    val success = chatManager.conversation?.prepareMessage()
                            ?.setBody(text)
                            ?.buildAndSend(MessageSentFallbackCallback(chatManager))
                    // Example: if chatManager.conversation is null, the whole chain yields null,
                    // so success is null and the error path runs.
                    if (success == null) {
                        chatManager.atomicStatus.set(ConnectionState.DISCONNECT)
                        chatManager.listener?.onError(ChatError.CONVERSATION_ERROR)
                    }
                }
            }
            MessageType.SEND_FILE_MESSAGE -> {
                pendingFile?.let { file ->
                    val inputStream = chatManager.context.contentResolver.openInputStream(file.uri)
                    // openInputStream can return null for an unreadable uri; that counts as a
                    // failed send without touching the conversation.
                    val success = if (inputStream != null) {
                        chatManager.conversation?.prepareMessage()
                                ?.addMedia(inputStream, file.type.orEmpty(), file.name.orEmpty(), null)
                                ?.buildAndSend(MessageSentCallback(chatManager)) != null
                    } else false

                    if (!success) {
                        chatManager.atomicStatus.set(ConnectionState.DISCONNECT)
                        chatManager.listener?.onError(ChatError.CONVERSATION_ERROR)
                    }
                }
            }
            MessageType.GET_FILE -> {
                pendingDownloadUrl?.let {
                    // The temporary URL arrives later through onMediaUrlReceived, which clears the
                    // staged URL and resets messageType.
                    chatManager.getTemporaryMediaUrls(it)
                }
            }
            // Every set call shown stores a non-null value, so this branch only satisfies the
            // when.
            null -> {
                // no-op
            }
        }
    }

    override fun onError(error: ChatError) {
        when (error) {
            ChatError.LOGIN_ERROR, ChatError.CONVERSATION_ERROR -> {
                chatManager.disconnect()
                chatAuthRepository.chatAuth = null
            }
            // Drops the staged text so the next ready callback does not resend it.
            ChatError.MESSAGE_SENT_ERROR -> {
                pendingText = null
            }
        }
    }

    fun connectToChat() {
        viewModelScope.launch {
            val chatAuthResult = withContext(Dispatchers.IO) {
                chatAuthRepository.getChatAuth()
            }
            if (chatAuthResult is Result.Success) {
                chatManager.connect(chatAuthResult.data.accessToken, this@ConversationViewModel)
            } else {
                // Reached when getChatAuth returns anything but Success.
                connectedData.value = true
            }
        }
    }

    /** The toolbar saw the connection drop: the chat counts as disconnected and the screen shows it is reconnecting. */
    fun setDisconnectedState() {
        chatManager.atomicStatus.set(ConnectionState.DISCONNECT)
        connectedData.value = false
    }

    fun searchBasicData() {
        viewModelScope.launch { SearchBasicDataCoroutine.run(this@ConversationViewModel) }
    }

    fun updateLastMessage() {
        viewModelScope.launch { UpdateLastMessageCoroutine.run(this@ConversationViewModel) }
    }

    /**
     * Checks the picked file (readable, at most 5 MB), then sends it: now when the chat is connected, else once it is.
     */
    fun sendTempFile(uri: Uri) {
        viewModelScope.launch {
            PreviewFileCoroutine.run(this@ConversationViewModel, uri, chatManager.context.contentResolver)
            // Continues only if the preview run left FILE_SUCCESS in errorData; any other status
            // stops here.
            if (errorData.value?.first == FileStatus.FILE_SUCCESS) {
                // When not connected, connecting leads to onConversationReady, which sends the
                // staged file.
                if (chatManager.status == ConnectionState.CONNECTED) sendTempMessage() else connectToChat()
            }
        }
    }
}
