/*
 * Wraps the workout endpoints of WorkoutApi in suspend calls that return Result values instead of
 * throwing. Each method reads the base URL from a string resource and formats an endpoint resource
 * with the user id from LoginRepository plus its own arguments. It joins the two, awaits the API
 * call and maps the outcome to Success or Failure. Every exception is caught and wrapped with a
 * null second argument. The methods share no mutable state, so they can be called in any order;
 * validateExercise and finishWorkout post to the same endpoint and differ only in the request body
 * they build.
 */
package app.repository

import android.content.Context
import app.api.training.WorkoutApi
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExercise
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.StatWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkout
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import retrofit2.HttpException
import retrofit2.Response

/**
 * The context is used only to resolve URL string resources. The user id is fetched from
 * loginRepository on every call, not cached, so each request uses whatever id it returns at that
 * moment.
 */
class TrainingRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    centersRepository: CentersRepository,
    private val trainingApi: WorkoutApi
) {

    suspend fun deleteExercise(
        idTrainingHeader: Int,
        deleteExercise: DeleteExercise
    ): Result<WorkoutSession> {
        return try {
            val baseUrl = context.getString(R.string.url_workout)
            val endpoint = context.getString(
                R.string.endpoint_delete_exercise,
                loginRepository.getUserId(),
                idTrainingHeader
            )
            // The API takes a list, so the single DeleteExercise is wrapped in a one-element
            // DeleteExerciseList.
            val list = DeleteExerciseList()
            list.add(deleteExercise)


            // The URL is plain string concatenation, so the base and endpoint resources must
            // supply any separator between them themselves.
            val workoutResponse = trainingApi.deleteExercises("$baseUrl$endpoint", list).await()

            if (workoutResponse.code() == 200) {
                // The elvis return leaves the whole function, so a 200 reply with a null body
                // yields Failure with a bare Throwable instead of Success.
                val workoutSession: WorkoutSession = workoutResponse.body() ?: return Result.Failure(Throwable(), null)

                Result.Success(workoutSession)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: HttpException) {
            // Both catch branches wrap the exception the same way, so callers cannot tell an HTTP
            // error from any other failure by branch.
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun finishWorkout(
        list: ArrayList<ValidateWorkout>,
        idTrainingHeader: Int
    ): Result<Int> {
        return try {
            val baseUrl = context.getString(R.string.url_workout)
            val endpoint = context.getString(
                R.string.endpoint_validate_exercise,
                loginRepository.getUserId()
            )

            // Compared with validateExercise, this request sets the flag to true and sends no
            // StatWorkout. Its last field names the session (its number) instead of a fixed type.
            val validateWorkoutRequest = ValidateWorkoutRequest(
                true,
                list,
                null,
                idTrainingHeader
            )

            val workoutResponse =
                trainingApi.validateWorkout("$baseUrl$endpoint", validateWorkoutRequest).await()

            // Any response that arrives is reported as Success carrying its status code, for
            // example Success(500), so callers must inspect the number themselves.
            Result.Success(workoutResponse.code())

        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getSessionsTraining(): Result<SessionResume> {
        return try {
            val baseUrl = context.getString(R.string.url_workout)
            val endpoint = context.getString(
                R.string.endpoint_get_resumen_workout_sessions_member,
                loginRepository.getUserId()
            )

            val workoutResponse = trainingApi.getSessionResume("$baseUrl$endpoint").await()

            // The awaited value is returned directly, with no status or null check here; failures
            // reach the caller only through the catch blocks.
            Result.Success(workoutResponse)

        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun getWorkoutSession(
        weekNumber: Int,
        dayNumber: Int
    ): Result<WorkoutSession> {
        return try {
            val baseUrl = context.getString(R.string.url_workout)
            // Week and day fill the placeholders after the user id in that order; for example,
            // week 3, day 2 passes userId, 3, 2 to the resource format.
            val endpoint = context.getString(
                R.string.endpoint_get_workout_session,
                loginRepository.getUserId(),
                weekNumber,
                dayNumber
            )

            val workoutResponse = trainingApi.getWorkoutSession("$baseUrl$endpoint").await()

            Result.Success(workoutResponse)

        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun validateExercise(exercise: Exercise): Result<WorkoutSession> {
        return try {
            val baseUrl = context.getString(R.string.url_workout)
            val endpoint = context.getString(
                R.string.endpoint_validate_exercise,
                loginRepository.getUserId()
            )

            val exercises: MutableList<ValidateWorkout> = ArrayList()
            // Only this exercise's detail id is sent, marked true.
            exercises.add(ValidateWorkout(exercise.idExerciseDetail, true))

            val validateWorkoutRequest = ValidateWorkoutRequest(
                false,
                exercises,
                StatWorkout(exercise.numberDay, exercise.numberWeek, exercise.idWorkoutHeader),
                2 //EXERCISE
            )

            val workoutResponse =
                trainingApi.validateWorkout("$baseUrl$endpoint", validateWorkoutRequest).await()

            if (workoutResponse.code() == 200) {
                val workoutSession: WorkoutSession = workoutResponse.body() ?: return Result.Failure(Throwable(), null)

                Result.Success(workoutSession)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }

    suspend fun cancelExercise(
        workoutNumberWeek: Int,
        idWorkoutExerciseHeader: Long,
        workoutNumberDay: Int
    ): Result<Unit> {
        return try {
            val baseUrl = context.getString(R.string.url_workout)
            // The path carries week and exercise header id, while the day reaches the server only
            // through the request body built below.
            val endpoint = context.getString(
                R.string.endpoint_cancel_exercise,
                loginRepository.getUserId(),
                workoutNumberWeek,
                idWorkoutExerciseHeader
            )

            val cancelWorkout = CancelWorkout(idWorkoutExerciseHeader, loginRepository.getUserId(), workoutNumberDay)

            val workoutResponse =
                trainingApi.cancelWorkout(
                    url = "$baseUrl$endpoint",
                    request = cancelWorkout
                ).await()

            // Success carries no data, and any code other than 200 becomes Failure with a bare
            // Throwable.
            if (workoutResponse.code() == 200) {
                Result.Success(Unit)
            } else {
                Result.Failure(Throwable(), null)
            }
        } catch (e: HttpException) {
            Result.Failure(e, null)
        } catch (e: Exception) {
            Result.Failure(e, null)
        }
    }
}
