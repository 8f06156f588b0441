/*
 * Fetches the workout resume on the IO dispatcher and posts a DiaryComponentAction, paired with
 * optional data, to the view model's result event. A Success carries IS_VALID with the data. A
 * Failure always carries null data, and an Error posts nothing.
 */
package app.diary.viewmodel

import com.zalnerix.common.entities.api.ErrorData
import app.diary.components.DiaryComponentAction
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrainingPlanDataRequest(private val viewModel: TrainingPlanViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val response = withContext(Dispatchers.IO) { viewModel.workoutResumeRepository.getWorkoutResume() }
        when (response) {
            is Result.Success -> viewModel.result.value =
                Pair(DiaryComponentAction.IS_VALID, response.data)
            is Result.Failure -> {
                val data = response.error as ErrorData?
                // Error code 1001 keeps the plan valid; any other error or none deletes it
                when (data?.code) {
                    // Code 1001 yields Pair(IS_VALID, null), so observers must handle a valid plan
                    // that has no resume data.
                    1001 -> DiaryComponentAction.IS_VALID
                    else -> DiaryComponentAction.DELETE
                }.also { action ->
                    viewModel.result.value = Pair(action, null)
                }
            }
            is Result.Error -> Unit
        }
    }
}
