/*
 * Registers a new user: it clears stored preferences, sends the registration with the chosen
 * center's public token on the IO dispatcher and, on success, stores the returned user id, access
 * token, language and center list, plus the selected center's id and name. It then publishes
 * whether the sign-up succeeded through signUpSuccess.
 */
package app.login.viewmodel

import app.result.Result
import com.google.gson.Gson
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.SignUpResponse
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SignUpData(
    private val viewModel: SignUpTermsConditionsViewModel,
    private val centerInfo: CenterRegisterInfo,
    private val registerData: RegisterData
) {
    suspend fun execute() {
        // Preferences are cleared before the request, so a failed sign-up still leaves them empty.
        viewModel.logoutRepositoryImpl.clearPreferences()
        val result = withContext(Dispatchers.IO) {
            SignUpDataRequest(viewModel, registerData, centerInfo).execute()
        }
        val success: Boolean
        when (result) {
            is Result.Failure, is Result.Error -> {
                success = false
            }
            is Result.Success -> {
                success = true
                val responseData = result.data
                viewModel.loginRepository.loginPreferences.saveSocioId(responseData.idUser)
                viewModel.loginRepository.loginPreferences.saveAccessToken(responseData.token)
                viewModel.loginRepository.loginPreferences.saveLanguage(responseData.codeLanguage)
                val listCenters = responseData.signUpCenters
                // The centers are saved as one JSON string built by Gson, so whatever reads them
                // must parse that JSON.
                val stringListCenters = Gson().toJson(listCenters)
                viewModel.loginRepository.loginPreferences.saveCenters(stringListCenters)
                // The center id is stored as text, so an id of 42 is saved as "42".
                viewModel.centersRepository.selectedCenterPreferences.saveCenterId(centerInfo.id.toString())
                viewModel.centersRepository.selectedCenterPreferences.saveCenterName(centerInfo.name)
            }
        }
        // Set in both branches; on success this happens only after all preference writes are done.
        viewModel.signUpSuccess.value = success
    }
    private class SignUpDataRequest(
        private val viewModel: SignUpTermsConditionsViewModel,
        private val registerData: RegisterData,
        private val centerInfo: CenterRegisterInfo
    ) {
        suspend fun execute() : Result<SignUpResponse> {
           // Registration uses the center's public token, not any value from registerData.
           return viewModel.signUpRepository.signUp(registerData, centerInfo.publicToken)
        }
    }

}
