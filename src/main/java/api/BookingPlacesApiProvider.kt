/*
 * Creates a BookingPlacesApi client for Koin from the scope's Retrofit instance.
 */
package api

import booking.BookingPlacesApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the booking places API.
 */
object BookingPlacesApiProvider : Function2<Scope, DefinitionParameters, BookingPlacesApi> {
    /**
     * It ignores params and needs a Retrofit resolvable from the scope, or the lookup throws.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): BookingPlacesApi {
        return scope.get<Retrofit>().create(BookingPlacesApi::class.java)
    }
}
