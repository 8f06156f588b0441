/*
 * Exposes the repositories that the sign-up task uses and reports the outcome through
 * signUpSuccess. signUp launches that task in viewModelScope, so the work is cancelled if the view
 * model is cleared.
 */
package app.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.CentersRepository
import app.repository2.LogoutRepositoryImpl
import app.repository2.LoginRepository
import app.signup.SignUpRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.launch

class SignUpTermsConditionsViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val logoutRepositoryImpl: LogoutRepositoryImpl,
    val signUpRepository: SignUpRepository
) : ViewModel() {
    val signUpSuccess = SingleLiveEvent<Boolean>()

    /**
     * Each call starts a separate sign-up, so calling it twice sends two requests.
     */
    fun signUp(centerInfo: CenterRegisterInfo, registerData: RegisterData) {
        viewModelScope.launch { SignUpData(this@SignUpTermsConditionsViewModel, centerInfo, registerData).execute() }
    }


}
