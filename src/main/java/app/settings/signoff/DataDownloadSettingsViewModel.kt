/*
 * Asks the server to start a personal-data download for the signed-in member and reports success
 * as a one-shot Boolean event. On the IO dispatcher, dataDownload builds the URL from two string
 * resources, the second formatted with the member id from login preferences. It then awaits the
 * API call and turns any exception into Result.Failure.
 */
package app.settings.signoff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.DataDownloadSettingsProvider
import app.tasks.SingleLiveEvent
import com.proyecto.sportlifeperu.R
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

data class DataDownloadSettingsViewModel(val dataDownloadSettingsRepositoryImpl: DataDownloadSettingsProvider) :
    ViewModel() {

    val result = SingleLiveEvent<Boolean>()

    fun dataDownload() {
        viewModelScope.launch {

            val resultDataDownload = withContext(Dispatchers.IO) {
                 // Building the URL is inside the try, so a resource or preference error also
                 // becomes a Failure.
                 try {
                     val url = dataDownloadSettingsRepositoryImpl.context.resources
                         .getString(R.string.url_base_members) + dataDownloadSettingsRepositoryImpl.context.resources
                         .getString(
                             R.string.endpoint_download_my_data,
                             dataDownloadSettingsRepositoryImpl.loginPreferences.getSocioId()
                         )
                     dataDownloadSettingsRepositoryImpl.dataDownloadSettingsApi.fetchStatus(url).await()
                     // The response of fetchStatus is discarded; finishing without an exception is
                     // what counts as success.
                     Result.Success(Unit)
                } catch (e: Exception) {
                    Result.Failure(e, null)
                }
            }

            // Only Success posts true, and the else branch covers every other Result case.
            when (resultDataDownload) {
                is Result.Success -> {
                    result.value = true
                }
                else -> {
                    result.value = false
                }
            }
        }
    }
}
