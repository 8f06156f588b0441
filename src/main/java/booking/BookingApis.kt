/*
 * Retrofit service interfaces, one call each, aimed at whole URLs passed with @Url, which replaces
 * the base URL. Each call returns a Deferred, so the Retrofit instance needs a call adapter that
 * produces Deferred, and callers await the result in a coroutine. The types wrapped in Response
 * keep the status code and error body for the caller; the others return only the parsed body.
 */
package booking

import com.zalnerix.common.entities.api.booking.AddOrUpdateWaitingListParams
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import com.zalnerix.common.entities.api.booking.BookingParams
import com.zalnerix.common.entities.api.booking.BookingPlaces
import com.zalnerix.common.entities.api.booking.CalendarData
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import com.zalnerix.common.entities.api.booking.ReservationHistoryData
import kotlinx.coroutines.Deferred
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Url

/** The booking server's calls; each caller passes the whole URL (url_base_booking + an endpoint_* string). */
interface CalendarAppApi {
    @GET
    fun request(@Url url: String): Deferred<CalendarData>
}

interface BookingPlacesApi {
    @GET
    fun request(@Url url: String): Deferred<BookingPlaces>
}

interface FavoriteActivitiesApi {
    @GET
    fun request(@Url url: String): Deferred<FavoriteActivities>
}

interface AssignFavoriteActivitiesApi {
    @POST
    fun request(@Url url: String): Deferred<AssignFavoriteActivitiesData>
}

interface DeleteFavoriteActivitiesApi {
    @DELETE
    fun request(@Url url: String): Deferred<Unit>
}

interface BookActivityApi {
    @POST
    fun request(@Url url: String, @Body params: BookingParams): Deferred<Unit>
}

interface DeleteBookingApi {
    @HTTP(method = "DELETE", hasBody = true)
    fun request(@Url url: String, @Body params: JSONObject): Deferred<Unit>
}

interface ReservationHistoryApi {
    @GET
    fun getReservationHistory(@Url url: String): Deferred<ReservationHistoryData>
}

/** A refused access comes back as a non-2xx Response whose error body is an ErrorArray. */
interface ValidateAccessApi {
    @GET
    fun validateAccess(@Url url: String): Deferred<Response<Unit>>
}

/**
 * Both calls return the raw Response, so a refusal is read from its status and error body.
 */
interface WaitingListApi {
    @POST
    fun addToWaitingList(@Url url: String, @Body params: AddOrUpdateWaitingListParams): Deferred<Response<Unit>>

    @DELETE
    fun cancelToWaitingList(@Url url: String): Deferred<Response<Unit>>
}
