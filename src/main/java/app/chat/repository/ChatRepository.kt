/*
 * Builds chat server URLs from string resources, calls ChatApi and wraps the outcome in Result,
 * catching any exception as Result.Failure. Professional categories are filtered and mapped to UI
 * models, while conversation messages come back as one Conversation.
 */
package app.chat.repository

import android.content.Context
import app.api.ChatApi
import app.repository2.LoginRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.chat.conversation.toConversation
import com.zalnerix.common.entities.api.chat.toProfessionalCategory
import com.zalnerix.common.entities.uimodel.chat.Conversation
import com.zalnerix.common.entities.uimodel.chat.ProfessionalCategory

class ChatRepository(
    private val context: Context,
    private val chatApi: ChatApi,
    loginRepository: LoginRepository
) {

    suspend fun getProfessionalCategories(): Result<List<ProfessionalCategory>> {
        try {
            val url = context.getString(R.string.url_base_chat) +
                    context.getString(R.string.endpoint_chat_professional_categories)

            val professionalCategories = chatApi.getProfessionalCategories(
                url
            ).await()
                . filter { professionalCategoryDto ->
                    professionalCategoryDto.staff?.isNotEmpty() ?: false
                }
                .map { professionalCategoryDto ->
                    professionalCategoryDto.toProfessionalCategory()
                }

            return Result.Success(professionalCategories)
        } catch (exception: Exception) {
            return Result.Failure(exception)
        }
    }

    suspend fun getLastMessagesOfConversation(
        conversationId: String?,
        skip: Int?,
        token: String?
    ): Result<Conversation> {
        try {
            val url = context.getString(R.string.url_base_chat) +
                    context.getString(R.string.endpoint_chat_messages, conversationId ,20) +
                    (skip?.let { "&indexPage=${skip}" } ?: "") +
                    (token?.let { "&token=${token}" } ?: "")

            val conversation = chatApi.getConversation(
                url = url
            ).await().toConversation()

            return Result.Success(conversation)
        } catch (exception: Exception) {
            return Result.Failure(exception)
        }
    }
}
