/*
 * Drives the e-mail verification screen through two one-shot events. checkEmail passes this view
 * model to CheckEmail and runs it in viewModelScope. sendNewEmail asks the sign-up repository for
 * a new verification e-mail on the IO dispatcher, then posts the outcome to emailSent on the main
 * thread.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.SettingsRepository
import app.result.Result
import app.signup.SignUpRepository
import app.tasks.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VerifyViewModel(
    val settingsRepository: SettingsRepository,
    private val signUpRepository: SignUpRepository
) : ViewModel() {

    val isLoading = SingleLiveEvent<Boolean>()
    val emailSent = SingleLiveEvent<Boolean>()

    /** Reloads the settings: they load once the e-mail is verified (isLoading true), else false. */
    fun checkEmail() {
        viewModelScope.launch { CheckEmail(this@VerifyViewModel).execute() }
    }

    fun sendNewEmail() {
        viewModelScope.launch {

            val result = withContext(Dispatchers.IO) {
                signUpRepository.sendNewVerifyEmail()
            }

            // Any non-Success result posts false, so the screen gets an event for every attempt.
            emailSent.value = result is Result.Success
        }
    }

}
