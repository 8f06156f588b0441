/*
 * Koin definition that takes the Retrofit instance from the scope and has Retrofit generate a
 * WorkoutApi implementation from the interface.
 */
package api

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import app.api.training.WorkoutApi

object TrainingApiFactory : (Scope, DefinitionParameters) -> WorkoutApi {
    override fun invoke(it: Scope, parameters: DefinitionParameters): WorkoutApi {
        val retrofit: Retrofit = it.get<Retrofit>()
        return retrofit.create(WorkoutApi::class.java)
    }
}
