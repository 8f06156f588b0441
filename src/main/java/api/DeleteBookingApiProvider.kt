/*
 * Supplies the DeleteBookingApi client for Koin by asking the scope's Retrofit to implement it.
 */
package api

import booking.DeleteBookingApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the delete booking API.
 */
object DeleteBookingApiProvider : Function2<Scope, DefinitionParameters, DeleteBookingApi> {
    /**
     * The params argument is not used by this definition.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): DeleteBookingApi {
        return scope.get<Retrofit>().create(DeleteBookingApi::class.java)
    }
}
