/*
 * Sends the favorite-activity request for one activity id. The URL is the booking base URL plus an
 * endpoint template filled with activityId, the API call is awaited, and the response is returned
 * as Success.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.AssignFavoriteActivitiesData
import app.result.Result
import booking.AssignFavoriteActivitiesApi

class AssignFavoriteActivitiesRepository constructor(
    private val context: Context,
    private val assignFavoriteActivitiesApi: AssignFavoriteActivitiesApi
) {
    suspend fun assignFavoriteActivities(activityId: Int): Result<AssignFavoriteActivitiesData> {
        return try {
            val url = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_assign_favorite_activities, activityId)

            val data = assignFavoriteActivitiesApi.request(url).await()

            Result.Success(data)

        } catch (e: Exception) {
            // Any exception, from resource lookup, the network or coroutine cancellation, comes
            // back as a Failure instead of being thrown.
            Result.Failure(e, null)
        }
    }
}
