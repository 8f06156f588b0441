/*
 * Despite the QR-related name, this factory yields a PostHeadersApi, which the scope's Retrofit
 * instance generates with its shared configuration.
 */
package api

import app.api.PostHeadersApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object QRLifefitnessApiFactory: Function2<Scope, DefinitionParameters, PostHeadersApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PostHeadersApi {
        val retrofit: Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(PostHeadersApi::class.java)
    }
}
