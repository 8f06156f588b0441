/*
 * Wraps ActivitiesApi calls that list activities, filter exercises and add or replace exercises in
 * a workout. Each method builds a full URL from string resources, awaits the API call, and wraps
 * the outcome in Result. Any Exception thrown while building the URL or awaiting becomes
 * Result.Failure with the exception and a null second value. The add and replace calls share one
 * endpoint that is formatted with the user id from LoginRepository.
 */
package app.repository

import android.content.Context
import app.api.training.ActivitiesApi
import app.repository2.LoginRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExerciseToBeReplace
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import java.net.HttpURLConnection
import java.util.ArrayList
import retrofit2.Response

/**
 * The context is used only to resolve URL string resources, and the login repository only to
 * supply the user id placed in the add and replace URLs.
 */
class AddReplaceExerciseRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val addOrReplaceApi: ActivitiesApi
) {
    // Get list of activities and sports
    suspend fun getActivitiesAndSports(): Result<GetActivitiesAndSportsCenter> {
        return try {
            // The booking base is joined with an endpoint that takes no format arguments.
            val url = context.getString(R.string.url_base_booking) +
                    context.getString(R.string.endpoint_get_activities_sports)
            // await suspends until the call completes, and anything it throws is caught below.
            val activitiesSports: GetActivitiesAndSportsCenter =
                addOrReplaceApi.getActivitiesAndSportsCenter(url).await()
            Result.Success(activitiesSports)
        } catch (t: Exception) {
            Result.Failure(t, null)
        }
    }

    // Get list of exercises with the objective filter
    suspend fun getExercisesWithObjectiveFilter(idObjective: Int): Result<ExercisesObjectiveFilterList> {
        return try {
            // The endpoint resource is formatted with idObjective, so it must contain a matching
            // placeholder. For example, an idObjective of 3 is substituted into that endpoint
            // before it is appended to url_workout.
            val url =
                context.getString(R.string.url_workout) + context.getString(
                    R.string.endpoint_search_exercise_with_filter,
                    idObjective
                )
            val exercisesObjectiveFilterList: ExercisesObjectiveFilterList =
                addOrReplaceApi.getExercisesObjectiveFilter(url).await()
            Result.Success(exercisesObjectiveFilterList)
        } catch (t: Exception) {
            Result.Failure(t, null)
        }
    }

    // Add exercise to the workout
    suspend fun addExerciseActivityOrSportSession(
        idWorkoutHeader: Int,
        listAddExercise: ArrayList<AddExercise>
    ): Result<Unit> {
        return try {
            // The format arguments are the user id and then the workout header id, in that order.
            val url = context.getString(R.string.url_workout) + context.getString(
                R.string.endpoint_add_or_replace_exercise,
                loginRepository.getUserId(),
                idWorkoutHeader
            )
            // The call returns Response<Unit>, so success is judged from the status code rather
            // than from a body.
            val response: Response<Unit> =
                addOrReplaceApi.addExercises(url, listAddExercise).await()
            // Only exactly 200 counts as success, so any other code, including 201 or 204, yields
            // Failure.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                Result.Success(Unit)
            } else {
                // This failure carries a bare Throwable without the status code.
                Result.Failure(Throwable(), null)
            }
        } catch (t: Exception) {
            Result.Failure(t, null)
        }
    }

    // Replace an exercise of the workout session
    suspend fun replaceElement(
        exerciseReplace: Exercise,
        idWorkoutHeader: Int,
        idWorkoutDetail: Int,
        idItineraryHeader: Int,
        idItineraryDetail: Int
    ): Result<WorkoutSession?> {
        return try {
            // The URL takes the header id from the exercise being replaced, while the request body
            // uses the idWorkoutHeader parameter. The two values are not checked against each
            // other.
            val url = context.getString(R.string.url_workout) + context.getString(
                R.string.endpoint_add_or_replace_exercise,
                loginRepository.getUserId(),
                exerciseReplace.idWorkoutHeader
            )

            // Copies the old exercise's identifying fields and adds the itinerary and workout
            // detail ids passed in.
            val exerciseToBeReplace =
                ExerciseToBeReplace(
                    idExerciseDetail = exerciseReplace.idExerciseDetail,
                    idExercise = exerciseReplace.idExercise,
                    idActivity = exerciseReplace.idActivity,
                    idSport = exerciseReplace.idSport,
                    idItineraryHeader = idItineraryHeader,
                    idItineraryDetail = idItineraryDetail,
                    idWorkoutDetail = idWorkoutDetail
                )

            val replaceExercise = ReplaceExercise(
                idWorkoutHeader = idWorkoutHeader,
                exerciseToBeReplace = exerciseToBeReplace
            )
            // The updated session returned by the server is wrapped as Success, even though the
            // declared result type also allows null.
            val workoutSession: WorkoutSession =
                addOrReplaceApi.replaceExercise(url, replaceExercise).await()
            Result.Success(workoutSession)
        } catch (t: Exception) {
            Result.Failure(t, null)
        }
    }
}
