/*
 * Fetches a chat authorization from the chat server once and keeps it in chatAuth, so later
 * getChatAuth calls reuse it and errors come back as Result.Failure instead of being thrown.
 */
package app.chat.repository

import android.content.Context
import app.api.ChatApi
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.chat.auth.ChatAuth

class ChatAuthRepository(
    private val context: Context,
    private val chatApi: ChatApi
) {

    var chatAuth: ChatAuth? = null

    suspend fun getChatAuth(): Result<ChatAuth>  {
        return try {
            if (chatAuth == null){
                requestChatAuth()
            }
            Result.Success(chatAuth!!)
        } catch (exception: Exception){
            Result.Failure(exception)
        }
    }

    suspend fun requestChatAuth() {
        val url = context.getString(R.string.url_base_chat) +
                context.getString(R.string.endpoint_chat_auth)

        val response = chatApi.getChatAuth(
            url = url
        ).await()

        // A missing response body throws, which getChatAuth catches; chatAuth keeps its previous
        // value, so a null one is requested again on the next call.
        chatAuth = response.body() ?: throw Exception()

    }
}
