package zenvitro

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadExternalActivityAction(private val viewModel: ExternalActivityViewModel, private val activityId: Int) {
    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.taskServiceRepository.getTaskService(idStaffAssignTask = activityId)
        }
        // On a failure (the repository reports it as Error) the task is cleared to null.
        if (result is Result.Success) {
            viewModel.scheduleTask.value = result.data
        } else if (result is Result.Failure || result is Result.Error) {
            viewModel.scheduleTask.value = null
        }
    }
}
