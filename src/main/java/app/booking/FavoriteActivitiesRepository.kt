/*
 * Loads the favorite activities from the booking base URL plus a fixed endpoint that takes no
 * arguments. The awaited response is returned as Success, and any exception, including coroutine
 * cancellation, is returned as a Failure instead of thrown.
 */
package app.booking

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.booking.FavoriteActivities
import app.result.Result
import booking.FavoriteActivitiesApi

class FavoriteActivitiesRepository constructor(
    private val context: Context,
    private val favoriteActivitiesApi: FavoriteActivitiesApi
) {
    suspend fun getFavoriteActivities(): Result<FavoriteActivities> {
        return try {
            val url = context.resources.getString(R.string.url_base_booking) +
                    context.resources.getString(R.string.endpoint_get_favorite_activities)

            val favoriteActivities = favoriteActivitiesApi.request(url).await()

            Result.Success(favoriteActivities)

        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
