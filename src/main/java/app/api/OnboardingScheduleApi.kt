package app.api

import coroutines.h0_2
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnboardingScheduleApi {
    @GET()
    fun getSchedule(
        @Url url: String
    ): h0_2<GetSheduleTask>

    /**
     * This PUT has no body, so the url alone identifies what is completed.
     */
    @PUT()
    fun completeSchedule(
        @Url url: String
    ): h0_2<Response<Unit>>
}
