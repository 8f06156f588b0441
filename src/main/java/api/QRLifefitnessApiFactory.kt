package api

import app.api.PostHeadersApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object QRLifefitnessApiFactory: Function2<Scope, ParametersHolder, Any> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {
        // Creates PostHeadersApi, whose name differs from the factory's, from the unqualified
        // Retrofit.
        val retrofit: Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(PostHeadersApi::class.java)
    }
}
