/*
 * Declares the Retrofit calls around one workout session: fetching it or its resume, validating or
 * cancelling it, and deleting exercises from it. Each call goes to a URL the caller builds and is
 * returned as a Deferred.
 */
package app.api.training

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.training.CancelWorkout
import com.zalnerix.common.entities.api.training.DeleteExerciseList
import com.zalnerix.common.entities.api.training.ValidateWorkoutRequest
import com.zalnerix.common.entities.api.training.sessions.SessionResume
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface WorkoutApi {

    /**
     * Wrapped in Response so callers can check the status first; body() is null on an unsuccessful
     * reply, unlike the direct result of getWorkoutSession.
     */
    @PUT
    fun validateWorkout(
        @Url url: String,
        @Body request: ValidateWorkoutRequest
    ): Deferred<Response<WorkoutSession>>

    @GET
    fun getSessionResume(@Url url: String): Deferred<SessionResume>

    @POST
    fun deleteExercises(
        @Url url: String,
        @Body exercises: DeleteExerciseList
    ): Deferred<Response<WorkoutSession>>

    @GET
    fun getWorkoutSession(@Url url: String): Deferred<WorkoutSession>

    @POST
    fun cancelWorkout(@Url url: String, @Body request: CancelWorkout): Deferred<Response<Unit>>
}
