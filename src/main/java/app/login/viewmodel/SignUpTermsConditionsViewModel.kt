package app.login.viewmodel

import androidx.lifecycle.ViewModel
import app.repository2.CentersRepository
import app.repository2.LatestLogoutRepositoryImpl
import app.repository2.LoginRepository
import app.signup.SignUpRepository
import app.tasks.SingleLiveEvent

class SignUpTermsConditionsViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    val logoutRepositoryImpl: LatestLogoutRepositoryImpl,
    val signUpRepository: SignUpRepository
) : ViewModel() {
    /**
     * Set by SignUpData after the request finishes; true only when the response was stored.
     */
    val signUpSuccess = SingleLiveEvent<Boolean>()


}
