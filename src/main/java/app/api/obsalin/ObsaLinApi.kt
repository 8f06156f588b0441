/*
 * Declares Retrofit calls that each take the full request URL at call time, so callers build every
 * address; each returns a Deferred the caller must await.
 */
package app.api.obsalin

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.obsalin.AssignRoutine
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates
import com.zalnerix.common.entities.api.training.workout.WorkoutSession
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface ObsaLinApi {

	@GET
	fun getWorkoutTemplates(@Url url: String): Deferred<WorkoutTemplates>

	@GET
	fun getWorkoutSession(@Url url: String): Deferred<WorkoutSession>

	@POST
	fun assignRoutine(@Url url: String, @Body body: AssignRoutine): Deferred<Response<Unit>>
}
