/*
 * Registers the device through syncDataFitRepository on the IO dispatcher. Only on success does it
 * store currentDevice under the device preference key and start SyncDataFitService; a failure
 * changes neither.
 */
package app.profile.photo

import app.result.Result
import com.zalnerix.health.services.SyncDataFitService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterDeviceIdCoroutine(private val viewModel: ProfileProgressViewModel) {

    suspend fun registerNewDeviceId() {
        val result = withContext(Dispatchers.IO) {
            viewModel.syncDataFitRepository.registerDeviceId()
        }

        if (result is Result.Success) {
            val syncRepository = viewModel.syncDataFitRepository
            val devicePreference = syncRepository.devicePreference
            // apply() writes to disk later, but reads through the same preferences object see the
            // new value at once.
            devicePreference.preferences.edit().putString(devicePreference.key, syncRepository.currentDevice).apply()
            SyncDataFitService.start(viewModel.context)
        } else if (result is Result.Failure) {
        }
    }
}
