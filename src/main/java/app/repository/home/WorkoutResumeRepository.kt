/*
 * Fetches the workout resume from the workout base URL for the stored member id. On an HTTP error
 * it tries to attach the first entry of a JSON error body to the Failure.
 */
package app.repository.home

import android.content.Context
import app.api.home.WorkoutResumeApi
import app.result.Result
import app.prefs.LoginPreferences
import com.google.gson.Gson
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorArray
import com.zalnerix.common.entities.api.home.WorkoutResumeData
import retrofit2.HttpException

class WorkoutResumeRepository(
	private val context: Context,
	private val workoutResumeApi: WorkoutResumeApi,
	private val loginPreferences: LoginPreferences,
) {

	suspend fun getWorkoutResume(): Result<WorkoutResumeData> {
		return try {
			val responseGet = workoutResumeApi.getWorkoutResume(
				"${context.getString(R.string.url_workout)}${
					context.getString(
						R.string.endpoint_get_workout_resume,
						loginPreferences.getSocioId(),
					)
				}",
			).await()
			Result.Success(responseGet)
		}
		catch (err: HttpException){
			// When there is no error body, or reading or parsing it throws (an empty errors list
			// included), the let yields null and a plain Failure(err) is returned.
			err.response()?.errorBody()?.let { errorBody ->
				try {
					// string() consumes the response body, so it can be read only once.
					val jsonObjectErrorBody = Gson().fromJson(errorBody.string(), ErrorArray::class.java)
					Result.Failure(err, error = jsonObjectErrorBody.errors[0])
				} catch (errParsing: Exception) {
					null
				}
			} ?: Result.Failure(err)
		} catch (error: Exception) {
			Result.Failure(error)
		}
	}
}
