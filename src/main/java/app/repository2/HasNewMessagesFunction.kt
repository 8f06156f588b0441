/*
 * Answers whether any active conversation is flagged as new and has a non-empty last message.
 */
package app.repository2

import app.result.Result

class HasNewMessagesFunction(private val repository: ConversationActiveRepository) {

    suspend operator fun invoke(): Boolean{
        return when (val result = repository.getConversationsActive(false)) {
            is Result.Success -> result.value.any { conversation ->
                conversation.isNewMessage && conversation.lastMessage.isNotEmpty() }
            else -> {//Result.Failure
                // A failed load reports no new messages.
                false
            }
        }
    }
}
