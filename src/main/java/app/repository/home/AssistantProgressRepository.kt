/*
 * Fetches assistant progress data for the member id stored in LoginPreferences and wraps the
 * outcome in Result, so no exception reaches callers.
 */
package app.repository.home

import android.content.Context
import app.api.home.AssistantProgressApi
import app.result.Result
import app.prefs.LoginPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.AssistantProgressData

class AssistantProgressRepository(
	private val context: Context,
	private val loginPreferences: LoginPreferences,
	private val assistantProgressDataApi: AssistantProgressApi,
) {

	suspend fun getAssistantProgressData(): Result<AssistantProgressData> {
		return try {
			// The URL is the members base string plus the endpoint string with the member id put
			// into its format argument; await suspends until the Deferred completes or throws.
			val responseGet = assistantProgressDataApi.getAssistantProgressData(
				"${context.getString(R.string.url_base_members)}${
					context.getString(
						R.string.endpoint_assistant_progress_data,
						loginPreferences.getSocioId(),
					)
				}",
			).await()
			Result.Success(responseGet)
		} catch (error: Exception) {
			// Any exception, whether from the HTTP status or the network, becomes a Failure that
			// holds it.
			Result.Failure(error)
		}
	}
}
