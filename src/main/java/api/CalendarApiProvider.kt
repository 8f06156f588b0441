package api

import app.api.training.CalendarApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the calendar API.
 */
class CalendarActivitiesApiProvider : Function2<Scope, bm.a_2, CalendarApi> {
    /**
     * Resolves Retrofit from the scope and creates a CalendarApi proxy each call.
     */
    override fun invoke(scope: Scope, params: bm.a_2): CalendarApi {
        return scope.get<Retrofit>().create(CalendarApi::class.java)
    }
}
