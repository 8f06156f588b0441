/*
 * Declares the Retrofit calls for the training calendar: reading workouts and observations, and
 * creating or updating an activity or sport entry. Each call goes to a URL the caller builds and
 * is returned as a Deferred.
 */
package app.api.training

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.training.calendar.ObservationsData
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface CalendarApi {

    /**
     * Shares its body type with registerActivityOrSport but yields only the Response, so callers
     * read the status rather than a decoded result.
     */
    @PUT
    fun updateActivityOrSport(
        @Url url: String,
        @Body paramsActivityOrSport: ParamsRegisterNewActivityOrSport
    ): Deferred<Response<Unit>>

    @POST
    fun registerActivityOrSport(
        @Url url: String,
        @Body paramsActivityOrSport: ParamsRegisterNewActivityOrSport
    ): Deferred<RegisterActivityOrSportResponse>

    @GET
    fun getWorkoutsCalendar(@Url url: String): Deferred<WorkoutsCalendar>

    @GET
    fun getObservations(@Url url: String): Deferred<ObservationsData>
}
