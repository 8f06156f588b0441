/*
 * Declares the Retrofit calls for browsing activities and objective filters and for replacing or
 * adding exercises. Each method takes the full request URL through @Url, which Retrofit resolves
 * against the base URL, and returns a Deferred that a registered call adapter must supply.
 */
package app.api.training

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.training.addreplace.AddExercise
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterList
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.ReplaceExercise
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface ActivitiesApi {

    @GET
    fun getActivitiesAndSportsCenter(@Url url: String): Deferred<GetActivitiesAndSportsCenter>

    @GET
    fun getExercisesObjectiveFilter(@Url url: String): Deferred<ExercisesObjectiveFilterList>

    @PUT
    fun replaceExercise(
        @Url url: String,
        @Body replaceExercise: ReplaceExercise
    ): Deferred<WorkoutSession>

    /**
     * Only the HTTP status and headers come back here, while replaceExercise returns the decoded
     * session.
     */
    @POST
    fun addExercises(
        @Url url: String,
        @Body exercises: ArrayList<AddExercise>
    ): Deferred<Response<Unit>>
}
