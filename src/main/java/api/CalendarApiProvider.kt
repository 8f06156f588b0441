/*
 * Builds the CalendarApi client for Koin by having the scope's Retrofit implement the interface.
 */
package api

import app.api.training.CalendarApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the calendar API.
 */
object CalendarApiProvider : Function2<Scope, org.koin.core.parameter.DefinitionParameters, CalendarApi> {
    /**
     * The params argument is unused.
     */
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): CalendarApi {
        return scope.get<Retrofit>().create(CalendarApi::class.java)
    }
}
