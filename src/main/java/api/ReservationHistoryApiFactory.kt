package api

import booking.ReservationHistoryApi
import parameters.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object ReservationHistoryApiFactory : Function2<Scope, ParametersHolder, ReservationHistoryApi> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReservationHistoryApi {
        // Qualified Retrofit beans are never used here; only the unqualified one backs this
        // service.
        val retrofit: Retrofit = scope.get(Retrofit::class, null, null)
        return retrofit.create(ReservationHistoryApi::class.java)
    }
}
