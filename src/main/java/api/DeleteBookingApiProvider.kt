package api

import booking.DeleteBookingApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the delete booking API.
 */
class DeleteBookingApiProvider : Function2<Scope, bm.a_2, DeleteBookingApi> {
    /**
     * Needs Retrofit in the scope; creates a DeleteBookingApi proxy on each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): DeleteBookingApi {
        return scope.get<Retrofit>().create(DeleteBookingApi::class.java)
    }
}
