package api

import assistant.GetSheduleTaskApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object GetScheduleTaskApiFactory : Function2<Scope, ParametersHolder, GetSheduleTaskApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSheduleTaskApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // Each call returns a new Retrofit proxy for GetSheduleTaskApi; nothing is cached here.
        return retrofit.create(GetSheduleTaskApi::class.java)
    }
}
