/*
 * Wraps the onboarding task endpoints in suspend calls that report failure through Result instead
 * of throwing. Each method builds its URL at call time from the members base URL resource plus a
 * formatted endpoint resource whose first argument is the current user id from LoginRepository. It
 * then awaits the OnBoardingApi call and wraps the outcome. No state is kept between calls, so
 * they can run in any order.
 */
package app.bravevan

import android.content.Context
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.onboarding.CancelSheduleTask
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.api.onboarding.SheduleTaskMember
import com.zalnerix.common.entities.api.onboarding.TaskAvailabilityList
import app.result.Result
import onboarding.OnBoardingApi
import app.repository2.LoginRepository

class BraveVanRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val braveVanApi: OnBoardingApi
) {

    suspend fun getOnBoardingTasks(): Result<OnBoardingTaskList> = try {
        // Any Exception thrown while building the URL or awaiting the call is caught below and
        // returned as Result.Error with a null second argument.
        val list = braveVanApi.getOnBoardingTaskList(
            url = context.getString(R.string.url_base_members) +
                    context.getString(R.string.endpoint_get_onboarding_tasks, loginRepository.getUserId())
        ).await()
        Result.Success(list)
    } catch (e: Exception) {
        Result.Error(e, null)
    }


    /**
     * The URL carries only the user id, and the task id goes in the request body with the member
     * id, schedule id and remark.
     */
    suspend fun sheduleTaskMember(
        taskId: Int,
        memberId: Int,
        sheduleId: Int,
        remark: String
    ): Result<Unit> = try {
        // The response body is not inspected; any completed call counts as success
        braveVanApi.postScheduleTask(
            url = context.getString(R.string.url_base_members) +
                    context.getString(
                        R.string.endpoint_shedule_task_member,
                        loginRepository.getUserId()
                    ),
            sheduleTaskMember = SheduleTaskMember(
                remarks = remark,
                taskId = taskId,
                sheduleId = sheduleId,
                memberId = memberId
            )
        ).await()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(e, null)
    }

    /**
     * The task id goes into the URL path after the user id, while the member id is sent in the
     * request body.
     */
    suspend fun cancelSheduleTask(
        taskId: Int,
        memberId: Int,
    ): Result<Unit> = try {
        // The response body is not inspected; any completed call counts as success
        braveVanApi.cancelScheduleTask(
            url = context.getString(R.string.url_base_members) +
                    context.getString(
                        R.string.endpoint_cancel_shedule_task,
                        loginRepository.getUserId(),
                        taskId
                    ),
            sheduleTaskMember = CancelSheduleTask(
                memberId = memberId
            )
        ).await()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Error(e, null)
    }

    suspend fun getSheduleTask(
        taskId: Int,
        memberId: Int
    ): Result<GetSheduleTask> = try {
        // The format arguments are user id, member id, then task id, so memberId comes before
        // taskId here even though the parameters are declared the other way round.
        val task = braveVanApi.getScheduleTask(
            url = context.getString(R.string.url_base_members) +
                    context.getString(
                        R.string.endpoint_get_shedule_task,
                        loginRepository.getUserId(),
                        memberId,
                        taskId
                    )
        ).await()
        Result.Success(task)
    } catch (e: Exception) {
        Result.Error(e, null)
    }

    suspend fun getTaskAvailability(
        taskId: Int,
        sheduledDate: String
    ): Result<TaskAvailabilityList> = try {
        // sheduledDate is put into the URL as given, without parsing or validation, so the caller
        // must supply it already formatted.
        val list = braveVanApi.getTaskAvailability(
            url = context.getString(R.string.url_base_members) +
                    context.getString(
                        R.string.endpoint_get_task_available,
                        loginRepository.getUserId(),
                        taskId,
                        sheduledDate
                    )
        ).await()
        Result.Success(list)
    } catch (e: Exception) {
        Result.Error(e, null)
    }


}
