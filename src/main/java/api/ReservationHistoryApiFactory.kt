/*
 * Koin factory function producing ReservationHistoryApi; a Retrofit instance must already be
 * resolvable in the scope before this runs.
 */
package api

import booking.ReservationHistoryApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ReservationHistoryApiFactory : Function2<Scope, DefinitionParameters, ReservationHistoryApi> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ReservationHistoryApi {
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        // Retrofit.create throws IllegalArgumentException if the given type is not an interface.
        return retrofit.create(ReservationHistoryApi::class.java)
    }
}
