/*
 * Creates a WaitingListApi client for Koin using the scope's Retrofit instance.
 */
package api

import booking.WaitingListApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the waiting list API.
 */
object WaitingListApiProvider : Function2<Scope, DefinitionParameters, WaitingListApi> {
    /**
     * Params go unused, and the lookup throws if no Retrofit can be resolved.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): WaitingListApi {
        return scope.get<Retrofit>().create(WaitingListApi::class.java)
    }
}
