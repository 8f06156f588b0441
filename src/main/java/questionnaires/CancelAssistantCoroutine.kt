/*
 * Turns the assistant off through the permission repository on the IO dispatcher, then posts false
 * to submitResultLiveData once that call has returned.
 */
package questionnaires

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.cancelAssistant(viewModel: InductionFormViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.checkPropertyPermissionRepository.checkAssistantConfig(isActive = false)
    }
    viewModel.submitResultLiveData.setValue(false)
}
