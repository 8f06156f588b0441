/*
 * Sends the diet's data-protection acceptance to the server off the main thread and reports the
 * outcome once through a single-shot event.
 */
package dietviewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.DietRepository
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The diet's data-protection consent (LOPD): accepting it tells the server, and observers get whether that worked.
 */
class LopdViewModel(
    val settingsRepository: SettingsRepository,
    private val dietRepository: DietRepository
) : ViewModel() {

    val lopdAccepted = SingleLiveEvent<Boolean>()

    fun acceptLopd() {
        viewModelScope.launch {
            // The call runs on the IO dispatcher; the coroutine is cancelled with the view model,
            // so a result that arrives after that is never posted.
            val result = withContext(Dispatchers.IO) { dietRepository.acceptLOPD() }
            // Any result other than Success posts false, and the value is set on the main thread,
            // where viewModelScope resumes.
            lopdAccepted.value = result is Result.Success
        }
    }
}
