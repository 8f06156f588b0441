package api

import assistant.AssistantProgressDataApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AssistantProgressDataApiFactory : Function2<Scope, ParametersHolder, AssistantProgressDataApi> {
    /**
     * The ParametersHolder argument is ignored, so injection parameters have no effect on the
     * service.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssistantProgressDataApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(AssistantProgressDataApi::class.java)
    }
}
