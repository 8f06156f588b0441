/*
 * Changes the account password off the main thread and reports the outcome as a one-shot Boolean
 * event. changePassword runs the repository call on the IO dispatcher, then returns to the view
 * model scope to read the success payload. It posts true only when the payload's flag text equals
 * "true". JSON or null errors while reading, and Failure results, post false.
 */
package app.settings.signoff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ChangePasswordRepository
import app.tasks.SingleLiveEvent
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

class DataAccessSettingsViewModel(val changePasswordRepository: ChangePasswordRepository) : ViewModel() {

    /**
     * Observers get true only for a confirmed change. Error results post nothing, so no event
     * arrives in that case.
     */
    val resultLiveData = SingleLiveEvent<Boolean>()

    fun getEmailUser(): String = changePasswordRepository.getEmailUser()
    private val resultKey: String = "resultado"

    fun changePassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            val resultChangePassword = withContext(Dispatchers.IO) {
                changePasswordRepository.changePassword(oldPassword, newPassword)
            }

            // Result.Error leaves resultLiveData untouched, so the screen receives no value for
            // that outcome.
            when (resultChangePassword) {
                is Result.Success -> {
                    try {
                        // The response body is a JSON string whose "resultado" entry holds "true" on success
                        val resultText = JSONObject(resultChangePassword.value.d.d)
                            .getString(resultKey)
                        // The check matches the exact text, so "TRUE" or "1" yields false.
                        resultLiveData.value = resultText == "true"
                    } catch (e: JSONException) {
                        resultLiveData.value = false
                    } catch (e: NullPointerException) {
                        resultLiveData.value = false
                    }
                }
                is Result.Failure -> {
                    resultLiveData.value = false
                }
                is Result.Error -> Unit
            }
        }
    }
}
