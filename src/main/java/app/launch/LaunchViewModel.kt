/*
 * Drives the launch flow. autoLogin exchanges customer and access values for login data and stores
 * the user id, token and language. It then either stores the center list for a choice screen or
 * saves the single center and continues to getSettings. getSettings fetches and saves settings,
 * then picks the next onboarding step from the stored permissions and preferences. Outcomes reach
 * the UI through two one-shot events, one for the target step and one for an error text, and
 * network calls run on the IO dispatcher while results are handled in viewModelScope.
 */
package app.launch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.onboarding.OnboardingStep
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.LogoutRepositoryImpl
import app.repository2.SettingsRepository
import app.result.Result
import app.tasks.SingleLiveEvent

class LaunchViewModel(
    val loginRepository: LoginRepository,
    val centersRepository: CentersRepository,
    private val settingsRepository: SettingsRepository,
    val logoutRepository: LogoutRepositoryImpl
) : ViewModel() {

    val navigationEvent = SingleLiveEvent<OnboardingStep>()
    val errorMessage = SingleLiveEvent<String>()

    fun autoLogin(customer: String, access: String) {
        viewModelScope.launch {
            val autoLoginData = withContext(Dispatchers.IO) {
                loginRepository.autoLoginApp(
                    customer,
                    access
                )
            }

            if (autoLoginData is Result.Success) {
                try {
                    // An empty center list throws IndexOutOfBoundsException here, which is caught
                    // below and sends the user to login, and nothing is saved in that case.
                    val data = autoLoginData.value.listCenters[0]
                    loginRepository.loginPreferences.saveSocioId(data.userId)
                    loginRepository.loginPreferences.saveAccessToken(data.accessToken)
                    loginRepository.loginPreferences.saveLanguage(data.codeLanguage)
                    // With two or more centers, the list is stored as JSON and the user picks a
                    // center, so getSettings is not called here. With exactly one, that center is
                    // saved and settings load next.
                    if (autoLoginData.value.listCenters.size > 1) {
                        val listCenters = mutableListOf<CentersData>()
                        autoLoginData.value.listCenters.forEach { item ->
                            listCenters.add(
                                CentersData(
                                    item.idCenter,
                                    item.nameCenter,
                                    item.addressCenter,
                                    item.publicToken
                                )
                            )
                        }
                        val centersJson = Gson().toJson(listCenters)
                        loginRepository.loginPreferences.saveCenters(centersJson)
                        navigationEvent.setValue(OnboardingStep.SELECT_CENTER)
                    } else {
                        val item = autoLoginData.value.listCenters[0]
                        val centersData = CentersData(
                                item.idCenter,
                                item.nameCenter,
                                item.addressCenter,
                                item.publicToken
                            )
                        centersRepository.saveCenter(centersData)
                        getSettings()
                    }
                } catch (e: IndexOutOfBoundsException) {
                    navigationEvent.setValue(OnboardingStep.LOGIN)
                }
            } else if (autoLoginData is Result.Failure) {
                navigationEvent.setValue(OnboardingStep.LOGIN)
            }
        }
    }

    fun getSettings() {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                settingsRepository.getSettings()
            }
            if (result is Result.Success) {
                settingsRepository.saveSettings(result.value)
                when {
                    // The branch order sets the priority: a temporary password wins over
                    // unaccepted terms, which wins over pending onboarding. For example, a member
                    // with accepted terms and active but unanswered onboarding goes to INDUCTION.
                    settingsRepository.getMemberPermission().isTemporalPassword -> navigationEvent.setValue(OnboardingStep.PASSWORD)
                    !settingsRepository.getMemberPreferences().terms.isAcceptedLOPD -> navigationEvent.setValue(OnboardingStep.TERMS_CONDITIONS)
                    !settingsRepository.getMemberPermission().isAnsweredOnBoarding && settingsRepository.getMemberPermission().isActiveOnBoarding -> navigationEvent.setValue(OnboardingStep.INDUCTION)
                    else -> navigationEvent.setValue(OnboardingStep.HOME)
                }
            } else if (result is Result.Failure) {
                try {
                    // A failure whose error is not ErrorData makes this cast throw, and the catch
                    // turns that into LOGIN.
                    val errorData = result.error as ErrorData
                    when(errorData.code) {
                        // Codes 10 and 1125 keep the user on this screen with the server message,
                        // 5317 goes to email verification, and any other code goes to login.
                        10, 1125 -> errorMessage.setValue(errorData.message)
                        5317 -> navigationEvent.setValue(OnboardingStep.VERIFY_EMAIl)
                        else -> navigationEvent.setValue(OnboardingStep.LOGIN)
                    }
                } catch (e: Exception) {
                    navigationEvent.setValue(OnboardingStep.LOGIN)
                }
            }
        }
    }
}
