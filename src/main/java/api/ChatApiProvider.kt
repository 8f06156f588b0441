package api

import chat.ChatApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the chat API.
 */
class ChatApiProvider : Function2<Scope, bm.a_2, ChatApi> {
    /**
     * Each call creates a ChatApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): ChatApi {
        return scope.get<Retrofit>().create(ChatApi::class.java)
    }
}
