/*
 * Fetches settings from the settings repository on the IO dispatcher and, on success, saves them
 * and sets the view model's loading flag to true; on failure or error it sets the flag to false.
 * The class is itself a suspend function of a coroutine scope, so it can be handed straight to a
 * coroutine builder; invoke ignores the scope and runs execute.
 */
package app.login.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.Result
import com.zalnerix.common.entities.api.SettingsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckEmail(
    private val viewModel: VerifyViewModel
) : suspend (CoroutineScope) -> Unit {
    /** The form in which the verify listener launches it; the completion is null. */
    constructor(viewModel: VerifyViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // withContext suspends until the request finishes on IO, then resumes on the caller's
        // context, so the repository save and the isLoading updates below run there.
        val resultSettings = withContext(Dispatchers.IO) {
            CheckEmailRequest(viewModel).execute()
        }
        when (resultSettings) {
            is Result.Failure, is Result.Error -> {
                viewModel.isLoading.value = false
            }
            is Result.Success -> {
                viewModel.settingsRepository.saveSettings(resultSettings.data)
                viewModel.isLoading.value = true
            }
        }
    }

    /**
     * Wraps the single getSettings call so that execute can run it inside withContext.
     */
    private class CheckEmailRequest(
        private val viewModel: VerifyViewModel
    ) {
        suspend fun execute(): Result<SettingsData> {
            return viewModel.settingsRepository.getSettings()

        }

    }
}

