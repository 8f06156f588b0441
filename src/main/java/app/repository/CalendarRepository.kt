/*
 * Wraps the calendar part of a workout web API for the signed-in user. Each method fills a
 * string-resource endpoint template with the user id from LoginRepository, prepends the workout
 * base URL and awaits the matching CalendarApi call. Any exception comes back as a Result.Failure
 * instead of being thrown. The methods share no mutable state and can be called in any order.
 */
package app.repository

import android.content.Context
import app.api.training.CalendarApi
import app.repository2.LoginRepository
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.calendar.ObservationsData
import com.zalnerix.common.entities.api.training.calendar.ParamsRegisterNewActivityOrSport
import com.zalnerix.common.entities.api.training.calendar.RegisterActivityOrSportResponse
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar
import app.result.Result

class CalendarRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val calendarApi: CalendarApi
) {

    /**
     * Fetches the observation text for one calendar record and returns only its observation field.
     */
    suspend fun getObservationsInCalendarRegister(id: Long): Result<String> {
        return try {
            // The format arguments fill the template's placeholders in order (user id, then record
            // id), so they must match the resource's placeholder order.
            val endpoint = context.getString(
                R.string.endpoint_get_observations_calendar_register,
                loginRepository.getUserId(),
                id
            )
            val url = context.getString(R.string.url_workout) + endpoint
            val res: ObservationsData = calendarApi.getObservations(url).await()
            return Result.Success(res.observation)
        } catch (e: Exception) {
            // Any exception raised in the try block, whether from the resource lookup, the user id
            // or the awaited call, ends here with a null second argument.
            return Result.Failure(e, null)
        }
    }

    /**
     * Both dates are inserted into the URL exactly as given; this method does not parse or check
     * them.
     */
    suspend fun getWorkoutsCalendar(
        dateFrom: String,
        dateTo: String,
    ): Result<WorkoutsCalendar> {
        return try {
            val endpoint = context.getString(
                R.string.endpoint_get_workouts_cakendar,
                loginRepository.getUserId(),
                dateFrom,
                dateTo
            )
            val url = context.getString(R.string.url_workout) + endpoint
            val res = calendarApi.getWorkoutsCalendar(url).await()
            return Result.Success(res)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun registerNewActivityOrSport(
        params: ParamsRegisterNewActivityOrSport,
    ): Result<RegisterActivityOrSportResponse> {
        return try {
            // This template takes only the user id; the activity data travels as params in the API
            // call.
            val endpoint = context.getString(
                R.string.endpoint_register_activity_or_sport,
                loginRepository.getUserId(),
            )
            val url = context.getString(R.string.url_workout) + endpoint
            val res = calendarApi.registerActivityOrSport(url, params).await()
            return Result.Success(res)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }

    suspend fun updateRegisterActivityOrSport(
        params: ParamsRegisterNewActivityOrSport,
    ): Result<Unit> {
        return try {
            // Uses the same endpoint resource as registration, so only the CalendarApi method
            // called differs.
            val endpoint = context.getString(
                R.string.endpoint_register_activity_or_sport,
                loginRepository.getUserId(),
            )
            val url = context.getString(R.string.url_workout) + endpoint
            val res = calendarApi.updateActivityOrSport(url, params).await()
            // The response body is ignored; success means only that the awaited call returned
            // without throwing.
            return Result.Success(Unit)
        } catch (e: Exception) {
            return Result.Failure(e, null)
        }
    }
}
