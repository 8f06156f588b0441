/*
 * Sends the request that removes an activity from favorites, using the booking base URL and an
 * endpoint template filled with activityId. The response is ignored, so success only means the
 * call completed without throwing.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import app.result.Result
import booking.DeleteFavoriteActivitiesApi

class DeleteFavoriteActivitiesRepository constructor(
    private val context: Context,
    private val deleteFavoriteActivitiesApi: DeleteFavoriteActivitiesApi
) {
    suspend fun deleteFavoriteActivities(activityId: Int): Result<Unit> {
        return try {
            val url = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_delete_favorite_activities, activityId)

            deleteFavoriteActivitiesApi.request(url).await()

            Result.Success(Unit)

        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
