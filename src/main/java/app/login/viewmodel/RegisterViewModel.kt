/*
 * Loads the centres a new member can register at and checks whether an email may be used. Each
 * repository call runs on the IO dispatcher inside viewModelScope, and its outcome is posted back
 * on the main thread. Centre results go to a LiveData that holds null on failure. Email checks go
 * to a one-shot event, so an observer sees each verdict once.
 */
package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import app.signup.SignUpRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.register.centers.CentersToRegister
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterViewModel(val signUpRepository: SignUpRepository) : ViewModel() {


    val centersToRegister = MutableLiveData<CentersToRegister?>()
    val emailValidationState = SingleLiveEvent<EmailErrorType>()

    fun getListCenters() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                signUpRepository.getCenterToSignUp()
            }
            // Failure and Error are treated alike, so observers must read null as the failure
            // signal rather than expect an empty list.
            when (result) {
                is Result.Failure, is Result.Error -> centersToRegister.value = null
                is Result.Success -> centersToRegister.value = result.data
            }
        }
    }

    fun validateEmail(homeCity: String, email: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                signUpRepository.existsEmail(email, homeCity)
            }
            // An Error result falls to the else branch and posts no event at all.
            when (result) {
                is Result.Failure -> {
                    // Only a Failure whose error is ErrorData with code 5303 means the address is
                    // taken. Any other Failure reports SERVER_ERROR.
                    emailValidationState.value = if (result.error is ErrorData) {
                        if ((result.error as ErrorData).code == 5303) {
                            EmailErrorType.EMAIL_IN_USED
                        } else {
                            EmailErrorType.SERVER_ERROR
                        }
                    } else {
                        EmailErrorType.SERVER_ERROR
                    }
                }
                is Result.Success -> emailValidationState.value =
                    EmailErrorType.EMAIL_VALIDATE
                else -> Unit
            }
        }
    }


}
