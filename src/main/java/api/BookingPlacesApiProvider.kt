package api

import booking.BookingPlacesApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the booking places API.
 */
class BookingPlacesApiProvider : Function2<Scope, bm.a_2, BookingPlacesApi> {
    /**
     * The scope must hold Retrofit; each call creates a BookingPlacesApi proxy.
     */
    override fun invoke(scope: Scope, params: bm.a_2): BookingPlacesApi {
        return scope.get<Retrofit>().create(BookingPlacesApi::class.java)
    }
}
