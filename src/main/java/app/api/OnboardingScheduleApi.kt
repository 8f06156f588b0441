/*
 * Retrofit calls for an onboarding schedule: a GET parsed into GetSheduleTask, and a PUT with no
 * body whose Response carries only the status.
 */
package app.api

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnboardingScheduleApi {
    @GET()
    fun getSchedule(
        @Url url: String
    ): Deferred<GetSheduleTask>

    @PUT()
    fun completeSchedule(
        @Url url: String
    ): Deferred<Response<Unit>>
}
