package api

import app.api.training.AddOrReplaceApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the add or replace API.
 */
class AllWorkoutActivitiesApiProvider : Function2<Scope, bm.a_2, AddOrReplaceApi> {
    /**
     * Needs a Retrofit in the scope; creates an AddOrReplaceApi proxy each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): AddOrReplaceApi {
        return scope.get<Retrofit>().create(AddOrReplaceApi::class.java)
    }
}
