/*
 * One GET to the address given, parsed into WorkoutResumeData and awaited through Deferred.
 */
package app.api.home

import com.zalnerix.common.entities.api.home.WorkoutResumeData
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Url

/** A home card's data; the repository gives the whole URL. */
interface WorkoutResumeApi {
    @GET
    fun getWorkoutResume(@Url url: String): Deferred<WorkoutResumeData>
}
