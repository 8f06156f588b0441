package api

import app.api.home.AssistantProgressApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object AssistantProgressDataApiFactory : Function2<Scope, DefinitionParameters, AssistantProgressApi> {
    /**
     * The DefinitionParameters argument is ignored, so injection parameters have no effect on the
     * service.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AssistantProgressApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(AssistantProgressApi::class.java)
    }
}
