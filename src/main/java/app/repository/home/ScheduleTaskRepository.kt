/*
 * Fetches the scheduled tasks for the member id stored in LoginPreferences and wraps the outcome
 * in Result.
 */
package app.repository.home

import android.content.Context
import app.api.home.ScheduleTaskApi
import app.result.Result
import app.prefs.LoginPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.DiaryActivityData

class ScheduleTaskRepository(
	private val context: Context,
	private val getSheduleTaskApi: ScheduleTaskApi,
	private val loginPreferences: LoginPreferences,
) {

	suspend fun getScheduleTask(): Result<DiaryActivityData> {
		return try {
			// The URL is the members base string plus the schedules endpoint formatted with the
			// member id; await throws on failure.
			val responseGet = getSheduleTaskApi.getScheduleTask(
				"${context.getString(R.string.url_base_members)}${context.getString(R.string.endpoint_get_shedules, loginPreferences.getSocioId())}",
			).await()
			Result.Success(responseGet)
		} catch (error: Exception) {
			// Every exception is caught and returned as a Failure.
			Result.Failure(error)
		}
	}
}
