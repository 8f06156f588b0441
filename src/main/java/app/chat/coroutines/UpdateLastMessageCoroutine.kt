/*
 * Finds the last message of the current conversation among the repository's loaded conversations
 * on an IO thread, then publishes it and marks the conversation read.
 */
package app.chat.coroutines

import com.zalnerix.common.entities.api.chat.toMessage
import com.zalnerix.common.entities.uimodel.chat.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UpdateLastMessageCoroutine {
    suspend fun run(viewModel: ConversationViewModel) {
        val lastMessage = withContext(Dispatchers.IO) {
            LastMessageLookup.run(viewModel)
        }
        lastMessage?.let { message ->
            viewModel.messageData.value = message
            viewModel.markConversationRead()
        }
    }

    private object LastMessageLookup {
        fun run(viewModel: ConversationViewModel): Message? {
            // first throws when no conversation matches and last throws on an empty message list;
            // both cases return null, so nothing is published.
            return try {
                val item = viewModel.conversationRepository.conversations.first { it.id == viewModel.conversationId }
                item.messages.last().toMessage()
            } catch (e: Exception) {
                null
            }
        }
    }
}
