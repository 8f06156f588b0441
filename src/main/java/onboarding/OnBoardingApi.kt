/*
 * Declares Retrofit calls for scheduling onboarding tasks. Each call takes the full request URL
 * through @Url and returns a coroutine Deferred.
 */
package onboarding

import kotlinx.coroutines.Deferred
import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

interface OnBoardingApi {

    @GET
    fun getScheduleTask(
        @Url url: String
    ): Deferred<GetSheduleTask>

    /**
     * The body is read as Unit, so only the Response wrapper tells the caller whether the cancel
     * succeeded.
     */
    @PUT
    fun cancelScheduleTask(
        @Url url: String,
        @Body sheduleTaskMember: CancelSheduleTask
    ): Deferred<Response<Unit>>

    @GET
    fun getTaskAvailability(
        @Url url: String
    ): Deferred<TaskAvailabilityList>

    /**
     * Sends a SheduleTaskMember as the request body and, like the cancel call, returns only the
     * Response wrapper.
     */
    @POST
    fun postScheduleTask(
        @Url url: String,
        @Body sheduleTaskMember: SheduleTaskMember
    ): Deferred<Response<Unit>>

    @GET
    fun getOnBoardingTaskList(
        @Url url: String
    ): Deferred<OnBoardingTaskList>

}
