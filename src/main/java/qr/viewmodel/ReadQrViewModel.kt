/*
 * Sends scanned QR text to the repository off the main thread and turns the outcome into a Boolean
 * posted on qrResult for the screen to observe.
 */
package qr.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.repository2.QrLifefitnessRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadQrViewModel(private val qrLifefitnessRepository: QrLifefitnessRepository) : ViewModel() {
    val qrResult = SingleLiveEvent<Boolean>()

    fun sendQrLifefitness(qrText: String) {
        // viewModelScope cancels this job when the view model is cleared, and then no result is
        // posted.
        viewModelScope.launch {
            // Only the repository call runs on the IO dispatcher, and withContext returns to
            // viewModelScope's main dispatcher, so the assignments below run on the main thread.
            val result = withContext(Dispatchers.IO) {
                qrLifefitnessRepository.sendQrLifefitnessLogin(qrText)
            }
            // Only Result.Success becomes true, and every other Result variant becomes false.
            when (result) {
                is Result.Success -> {
                    qrResult.value = true
                }
                else -> {
                    qrResult.value = false
                }
            }
        }
    }
}
