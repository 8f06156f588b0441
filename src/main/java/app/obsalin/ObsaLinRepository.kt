/*
 * Builds service URLs from string resources and calls ObsaLinApi to fetch workout templates,
 * assign a routine and fetch one workout session. Each method joins a base URL resource with an
 * endpoint resource, awaits the API call and wraps the outcome in Result. Any exception thrown
 * along the way, HTTP or otherwise, becomes a Failure that carries it, so callers inspect the
 * Result instead of catching. Assigning a routine also reads the login token and the selected
 * center from the injected repositories.
 */
package app.obsalin

import android.content.Context
import app.api.obsalin.ObsaLinApi
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import app.result.Result
import retrofit2.HttpException

class ObsaLinRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val centersRepository: CentersRepository,
    private val obsaLinApi: ObsaLinApi
) {
    suspend fun getWorkoutTemplates(): Result<WorkoutTemplates> {
        return try {
            val url = context.getString(R.string.url_workout) + context.getString(R.string.endpoint_get_all_workouts)
            val templates = obsaLinApi.getWorkoutTemplates(url).await()
            Result.Success(templates)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }

    }

    suspend fun assignNewRoutine(routineId: Int): Result<Unit> {
        return try {
            val url =
                context.getString(R.string.url_base_servicios) + context.getString(R.string.endpoint_assing_routine)
            val routine: AssignRoutine = AssignRoutine(
                token = loginRepository.getToken(),
                centerId = centersRepository.getSelectedCenterId().toInt(),
                baseSessionId = routineId
            )
            // The response body is ignored; reaching the next line after the awaited call is what
            // counts as success.
            obsaLinApi.assignRoutine(url, routine).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getSessionTrainingWithId(id: Int): Result<WorkoutSession> {
        return try {
            // The endpoint resource is a format string with id as its argument, so for id 42 the
            // formatted endpoint contains 42 and is appended to the workout base URL.
            val url = context.getString(R.string.url_workout) + context.getString(
                R.string.endpoint_get_workout_sessions_with_id,
                id
            )
            val session = obsaLinApi.getWorkoutSession(url).await()
            Result.Success(session)
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }

    }


}
