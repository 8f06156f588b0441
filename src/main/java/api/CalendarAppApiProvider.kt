/*
 * Supplies a Koin definition producing a CalendarAppApi client backed by the scope's Retrofit.
 */
package api

import booking.CalendarAppApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the calendar app API.
 */
object CalendarAppApiProvider : Function2<Scope, DefinitionParameters, CalendarAppApi> {
    /**
     * Parameters are ignored, and a missing Retrofit in the scope makes resolution fail.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): CalendarAppApi {
        return scope.get<Retrofit>().create(CalendarAppApi::class.java)
    }
}
