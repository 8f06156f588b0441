package api

import app.api.training.ActivitiesApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the add or replace API.
 */
object AddOrReplaceApiProvider : Function2<Scope, org.koin.core.parameter.DefinitionParameters, ActivitiesApi> {
    /**
     * Needs a Retrofit in the scope; creates an ActivitiesApi proxy each call.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): ActivitiesApi {
        return scope.get<Retrofit>().create(ActivitiesApi::class.java)
    }
}
