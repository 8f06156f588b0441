/*
 * Builds a LopdPushApi client for Koin from the Retrofit held by the scope.
 */
package api

import app.api.LopdPushApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the check notification API.
 */
object CheckNotificationApiProvider : Function2<Scope, DefinitionParameters, LopdPushApi> {
    /**
     * Params are ignored, and resolution throws if the scope offers no Retrofit.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): LopdPushApi {
        return scope.get<Retrofit>().create(LopdPushApi::class.java)
    }
}
