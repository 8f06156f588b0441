/*
 * Retrofit calls, each given its whole address through @Url and returning a Deferred for coroutine
 * code to await. Only getChatAuth wraps its result in Response, so the caller gets the HTTP status
 * and a possibly null body; the others give the parsed body alone. createNewChat posts a
 * CreateNewChat and gets back the new conversation in the same shape as the active-list items.
 */
package app.api

import com.zalnerix.common.entities.api.chat.ProfessionalCategoryDto
import com.zalnerix.common.entities.api.chat.auth.ChatAuth
import com.zalnerix.common.entities.api.chat.conversation.ConversationDto
import com.zalnerix.common.entities.api.chat.conversationactive.ConversationActiveDtoItem
import com.zalnerix.common.entities.api.chat.conversationactive.CreateNewChat
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The chat server: the chat token, the staff by category, the member's conversations, their messages, a new chat. */
interface ChatApi {
    @GET
    fun getChatAuth(@Url url: String): Deferred<Response<ChatAuth>>

    @GET
    fun getProfessionalCategories(@Url url: String): Deferred<List<ProfessionalCategoryDto>>

    @GET
    fun getConversation(@Url url: String): Deferred<ConversationDto>

    @GET
    fun getConversations(@Url url: String): Deferred<List<ConversationActiveDtoItem>>

    @GET
    fun getConversationInfo(@Url url: String): Deferred<ConversationActiveDtoItem>

    @POST
    fun createNewChat(@Url url: String, @Body requestBody: CreateNewChat): Deferred<ConversationActiveDtoItem>
}
