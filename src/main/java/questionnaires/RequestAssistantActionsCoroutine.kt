/*
 * Fetches the onboarding task list on the IO dispatcher and posts it to assistantActionsLiveData
 * on the caller's context, posting null for any result other than Success.
 */
package questionnaires

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

suspend fun CoroutineScope.requestBraveVanActions(viewModel: InductionFormViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.braveVanRepository.getOnBoardingTasks()
    }.let { result ->
        when (result) {
            is Result.Success -> viewModel.assistantActionsLiveData.setValue(result.value)
            else -> viewModel.assistantActionsLiveData.setValue(null)
        }
    }
}
