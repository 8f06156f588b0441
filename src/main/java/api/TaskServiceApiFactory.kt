/*
 * Despite the task-service name, this factory returns an OnboardingScheduleApi, generated by the
 * Retrofit instance held in the Koin scope.
 */
package api

import app.api.OnboardingScheduleApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object TaskServiceApiFactory : Function2<Scope, DefinitionParameters, OnboardingScheduleApi> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OnboardingScheduleApi {
        val retrofit : Retrofit = p1.get(Retrofit::class, null, null)
        return retrofit.create(OnboardingScheduleApi::class.java)
    }
}
