/*
 * Supplies a Koin definition that turns the scope's Retrofit into a PushNotificationApi client.
 */
package api

import app.api.PushNotificationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the accept LOPD API.
 */
object AcceptLopdApiProvider : Function2<Scope, DefinitionParameters, PushNotificationApi> {
    /**
     * The definition parameters are ignored, and the lookup fails if the scope cannot resolve a
     * Retrofit.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): PushNotificationApi {
        return scope.get<Retrofit>().create(PushNotificationApi::class.java)
    }
}
