/*
 * Supplies a Koin definition that creates a ChatApi client from the scope's Retrofit.
 */
package api

import app.api.ChatApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the chat API.
 */
object ChatApiProvider : Function2<Scope, DefinitionParameters, ChatApi> {
    /**
     * The definition parameters are not read.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): ChatApi {
        return scope.get<Retrofit>().create(ChatApi::class.java)
    }
}
