package api

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import training.TrainingApi

object TrainingApiFactory : (Scope, DefinitionParameters) -> TrainingApi {
    /**
     * Retrofit is a single, so each call makes a new proxy on the shared client.
     */
    override fun invoke(it: Scope, parameters: DefinitionParameters): TrainingApi {
        val retrofit: Retrofit = it.get<Retrofit>()
        return retrofit.create(TrainingApi::class.java)
    }
}
