/*
 * Fetches the current weight for the member id stored in LoginPreferences and wraps the outcome in
 * Result.
 */
package app.repository.home

import android.content.Context
import app.api.home.CurrentWeightApi
import app.result.Result
import app.prefs.LoginPreferences
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.home.CurrentWeightData

class CurrentWeightRepository(
	private val context: Context,
	private val currentWeightApi: CurrentWeightApi,
	private val loginPreferences: LoginPreferences,
) {

	suspend fun getCurrentWeight(): Result<CurrentWeightData> {
		return try {
			// The members base string is joined to the endpoint string formatted with the member
			// id; await throws on failure.
			val responseGet = currentWeightApi.getCurrentWeight(
				"${context.getString(R.string.url_base_members)}${context.getString(R.string.endpoint_get_current_weight, loginPreferences.getSocioId())}",
			).await()
			Result.Success(responseGet)
		} catch (error: Exception) {
			// Every exception is caught and returned as a Failure.
			Result.Failure(error)
		}
	}
}
