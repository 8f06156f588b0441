/*
 * Fetches one page of an exercise's past sessions for the logged-in user and returns it as Result.
 * The URL is the url_workout base plus an endpoint string formatted with user id, exercise id and
 * page, in that order, and any exception becomes Result.Failure with a null second argument.
 */
package app.repository

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import app.api.training.HistoricalApi
import app.repository2.LoginRepository
import app.result.Result

class HistoricalSessionsRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val historicalSessionsApi: HistoricalApi
) {

    suspend fun getHistoricalSessions(exerciseId: Int, page: Int): Result<HistoricalSessionsList> {
        return try {

            val urlWorkout: String = context.getString(R.string.url_workout)
            val userId = loginRepository.getUserId()

            val GENERATE_SERIES_URL = urlWorkout + context.getString(R.string.endpoint_historical_sessions, userId, exerciseId, page)

            val response = historicalSessionsApi.getHistoricalSessions(GENERATE_SERIES_URL).await()

            Result.Success(response)

        } catch (e : Exception) {
            Result.Failure(e, null)
        }
    }
}
