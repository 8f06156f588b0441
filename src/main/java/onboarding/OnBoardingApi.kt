package onboarding

import coroutines.h0_2
import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList
import fk.o_2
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
    ): h0_2<GetSheduleTask>

    /**
     * Cancel and post return the raw Response, so callers can check the HTTP status instead of a
     * parsed body.
     */
    @PUT
    fun cancelScheduleTask(
        @Url url: String,
        @Body sheduleTaskMember: CancelSheduleTask
    ): h0_2<Response<o_2>>

    @GET
    fun getTaskAvailability(
        @Url url: String
    ): h0_2<TaskAvailabilityList>

    @POST
    fun postScheduleTask(
        @Url url: String,
        @Body sheduleTaskMember: SheduleTaskMember
    ): h0_2<Response<o_2>>

    @GET
    fun getOnBoardingTaskList(
        @Url url: String
    ): h0_2<OnBoardingTaskList>

}
