/*
 * Keeps an in-memory list of chat conversation records from the chat API and hands them out as
 * ConversationActive models, each mapped with the logged-in user's id from LoginRepository.
 * requestConversationsActive replaces the list from the server. The other read methods reuse the
 * list while it is non-empty and fetch it otherwise. updateConversation patches or appends entries
 * from incoming notifications. Every URL is the base chat string followed by an endpoint string
 * resource.
 */
package app.repository2

import android.content.Context
import app.api.ChatApi
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.chat.auth.UsersMember
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import com.zalnerix.common.entities.api.chat.conversationactive.CreateNewChat
import com.zalnerix.common.entities.api.chat.conversationactive.toConversationActive
import com.zalnerix.common.entities.uimodel.chat.ConversationActive
import com.zalnerix.common.entities.uimodel.notifications.ParseNotification
import com.zalnerix.common.entities.uimodel.notifications.toConversationDto

class ConversationActiveRepository(
    private val context: Context,
    private val chatApi: ChatApi,
    private val loginRepository: LoginRepository
) {
    /**
     * An empty list is read as "not loaded", so an account with no conversations triggers a fetch
     * on every read.
     */
    val conversations = arrayListOf<ConversationActiveDtoItem>()


    /**
     * The opponent is sent as the only staff member. The created conversation is returned but not
     * added to the cached list.
     */
    suspend fun createNewChat(opponent: UsersMember): Result<ConversationActive> {
        return try {
            val url = context.getString(R.string.url_base_chat) +
                    context.getString(R.string.endpoint_chat_conversation)

            val request = CreateNewChat(usersStaff = listOf(opponent))

            val response = chatApi.createNewChat(
                url = url,
                requestBody = request
            ).await()

            Result.Success(
                response.toConversationActive(loginRepository.getUserId())
            )
        } catch (e: Exception) {
            Result.Failure(
                exception = e
            )
        }
    }


    suspend fun getConversationWithStaff(staffId: Int): Result<ConversationActive> {
        return try {
            // The fetch's Result is ignored. If the fetch fails, or no conversation's opponent has
            // staffId, first throws NoSuchElementException, which is returned as Failure.
            if (conversations.isEmpty()) requestConversationsActive()
            Result.Success(
                conversations
                    .first {
                        // Conversations with a null opponent never match.
                        it.opponent?.idUser == staffId
                    }
                    .toConversationActive(loginRepository.getUserId())
            )
        } catch (e: Exception) {
            Result.Failure(
                exception = e
            )
        }
    }

    suspend fun getConversationsActive(refresh: Boolean): Result<List<ConversationActive>> {
        return try {
            // Clearing forces the else branch below to fetch again. With refresh false and a
            // filled list, no network call is made.
            if (refresh) conversations.clear()
            // This inner return leaves the function directly, so the try expression's value is not
            // used on this path.
            return if (conversations.isNotEmpty()) {
                Result.Success(
                    conversations
                        .map { it.toConversationActive(loginRepository.getUserId()) }
                )
            } else {
                requestConversationsActive()
            }
        } catch (e: Exception) {
            Result.Failure(
                exception = e
            )
        }
    }

    /**
     * Unlike the other calls, this one has no try. Exceptions reach the caller, and
     * updateConversation catches them. The conversation id is a format argument of the endpoint
     * string.
     */
    suspend fun getConversationInfo(conversationId: String): ConversationActiveDtoItem {
        val url = context.getString(R.string.url_base_chat) +
                context.getString(R.string.endpoint_chat_info_conversation, conversationId)

       return chatApi.getConversationInfo(url).await()
    }


    suspend fun requestConversationsActive(): Result<List<ConversationActive>> {
        return try {
            val url = context.getString(R.string.url_base_chat) +
                    context.getString(R.string.endpoint_chat_conversation)

            val response = chatApi.getConversations(url).await()

            // The list is cleared only after await succeeds, so a failed request keeps the
            // previous cache.
            conversations.clear()

            conversations.addAll(response)

            Result.Success(
                conversations
                    .map { it.toConversationActive(loginRepository.getUserId()) }
            )
        } catch (e: Exception) {
            Result.Failure(
                exception = e
            )
        }
    }

    /**
     * Returns the id of the conversation that was patched or added, or null when nothing was
     * applied.
     */
    suspend fun updateConversation(notification: ParseNotification): String? {
        return try {
            if (conversations.isEmpty()) {
                // After filling an empty cache this returns null, even if the fetched list holds
                // the notification's conversation.
                requestConversationsActive()
                return null
            }

            val conversation = conversations
                .firstOrNull { it.id == notification.data.identityOrigin }

            if (conversation != null) {
                // Update Conversation
                val newConversation = notification.toConversationDto()

                // The cached record is changed in place. lastMessage and hasNewMessage are
                // overwritten even with null, but a message is appended only when non-null.
                conversation.apply {
                    lastMessage = newConversation.lastMessage
                    hasNewMessage = newConversation.hasNewMessage
                    newConversation.lastMessage?.let { messages.add(it) }
                }


                conversation.id
            } else {
                // Add new conversation
                val conversationId = notification.data.identityOrigin ?: return null

                val conversationInfo = getConversationInfo(conversationId)

                conversations.add(conversationInfo)

                conversationId
            }
        } catch (e: Exception) {
            // Callers get the same null for a failure as for "nothing to update".
            null
        }
    }

    /**
     * The loaded conversation with this id as the chat list shows it, or null when it is not loaded.
     */
    fun getUpdatedConversationActive(conversationId: String): ConversationActive? =
        conversations.firstOrNull { it.id == conversationId }?.toConversationActive(loginRepository.getUserId())
}
