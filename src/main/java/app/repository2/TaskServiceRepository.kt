/*
 * Calls the onboarding schedule API for scheduled services and tasks, with each path built by
 * joining the members base URL and a formatted endpoint resource. The two cancel methods send
 * their path to completeSchedule and discard the reply, while getTaskService returns the awaited
 * body. The task methods also put loginRepository.getUserId() into the path. Every method maps a
 * thrown Exception to Result.Error with no data.
 */
package app.repository2

import android.content.Context
import app.api.OnboardingScheduleApi
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.onboarding.GetSheduleTask

class TaskServiceRepository(
    private val context: Context,
    private val loginRepository: LoginRepository,
    private val taskServiceApi: OnboardingScheduleApi,
) {

    suspend fun cancelService(
        idService: Int,
        idStaffAssignTask: Int
    ): Result<Unit> {
        return try {
            // This path uses only idService and idStaffAssignTask, with no user id, unlike the two
            // task methods below.
            val path =
                context.getString(R.string.url_base_members) +
                        context.getString(
                            R.string.endpoint_cancel_shedule_service_by_idStaffAssignTask,
                            idService,
                            idStaffAssignTask
                        )
            taskServiceApi.completeSchedule(path).await()
            // Success here only means the awaited call did not throw, because its response value
            // is never inspected.
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    suspend fun cancelTaskService(
        idTask: Int,
        idStaffAssignTask: Int
    ): Result<Unit> {
        return try {
            // The arguments must match the resource's placeholders in this order: user id, then
            // idTask, then idStaffAssignTask.
            val path =
                context.getString(R.string.url_base_members) +
                        context.getString(
                            R.string.endpoint_cancel_shedule_task_by_idStaffAssignTask,
                            loginRepository.getUserId(),
                            idTask,
                            idStaffAssignTask
                        )
            taskServiceApi.completeSchedule(path).await()
            Result.Success(Unit)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    suspend fun getTaskService(
        idStaffAssignTask: Int
    ): Result<GetSheduleTask> {
        return try {
            val path =
                context.getString(R.string.url_base_members) +
                        context.getString(
                            R.string.endpoint_get_shedule_task_by_idStaffAssignTask,
                            loginRepository.getUserId(),
                            idStaffAssignTask
                        )
            val response = taskServiceApi.getSchedule(path).await()
            // The awaited body is passed on unchanged, so any validation is left to the caller.
            Result.Success(response)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
