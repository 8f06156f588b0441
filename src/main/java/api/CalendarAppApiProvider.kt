package api

import booking.CalendarAppApi
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Koin factory for the calendar app API.
 */
class CalendarAppApiProvider : Function2<Scope, bm.a_2, CalendarAppApi> {
    /**
     * Each call creates a CalendarAppApi proxy from the scope's Retrofit.
     */
    override fun invoke(scope: Scope, params: bm.a_2): CalendarAppApi {
        return scope.get<Retrofit>().create(CalendarAppApi::class.java)
    }
}
