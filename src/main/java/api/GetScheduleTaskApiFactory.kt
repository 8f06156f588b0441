package api

import app.api.home.ScheduleTaskApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object GetScheduleTaskApiFactory : Function2<Scope, DefinitionParameters, ScheduleTaskApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScheduleTaskApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // Each call returns a new Retrofit proxy for ScheduleTaskApi; nothing is cached here.
        return retrofit.create(ScheduleTaskApi::class.java)
    }
}
