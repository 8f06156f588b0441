/*
 * Koin definition that fetches Retrofit from the scope and generates a WorkoutResumeApi
 * implementation; Koin's get throws if no Retrofit definition can be resolved.
 */
package api

import app.api.home.WorkoutResumeApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object WorkoutResumeApiFactory : (Scope, DefinitionParameters) -> WorkoutResumeApi {
    override fun invoke(it: Scope, parameters: DefinitionParameters): WorkoutResumeApi {
        val retrofit: Retrofit = it.get<Retrofit>()
        return retrofit.create(WorkoutResumeApi::class.java)
    }
}
