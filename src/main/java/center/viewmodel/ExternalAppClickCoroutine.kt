/*
 * Fetches an external app by id on the IO dispatcher and turns the result into one-shot events for
 * the view.
 */
package center.viewmodel

import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.ExternalApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainCenterViewModel.ExternalAppClickCoroutine(externalAppId: String) {
    when (val maybeExternalApp = withContext(Dispatchers.IO) {
        ExternalAppResultCoroutine(externalAppId)
    }) {
        is Result.Success -> {
            // Data that is not an ExternalApp posts null, so observers still get an event.
            when (val externalApp = maybeExternalApp.data) {
                is ExternalApp -> externalAppEvent.postValue(externalApp)
                else -> externalAppEvent.postValue(null)
            }
        }
        is Result.Failure -> {
            // A failure without ErrorData posts null to externalAppEvent rather than an error
            // message, and Result.Error posts nothing.
            when (val errorData = maybeExternalApp.error) {
                is ErrorData -> errorMessage.postValue(errorData.message)
                else -> externalAppEvent.postValue(null)
            }
        }
        is Result.Error -> Unit
    }
}
