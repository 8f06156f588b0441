/*
 * Fetches settings for the login view model on the IO dispatcher and saves them. It then routes to
 * change password, terms, induction or home, in that priority. On failure, code 5317 goes to
 * e-mail verification. Other codes, or an error that is not ErrorData, show the
 * not-registered-in-center message instead of navigating.
 */
package app.login.viewmodel

import app.navigation2.ScreenType
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModelImpl.getSettings() {
    when (val result = withContext(Dispatchers.IO) { settingsRepository.getSettings() }) {
        is Result.Success -> {
            settingsRepository.saveSettings(result.data)
            if (settingsRepository.getMemberPermission().isTemporalPassword) {
                navigationEvent.value = ScreenType.CHANGE_PASSWORD
            } else if (!settingsRepository.getMemberPreferences().terms.isAcceptedLOPD
            ) {
                navigationEvent.value = ScreenType.TERMS_CONDITION
            } else if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding && settingsRepository.getMemberPermission().isActiveOnBoarding) {
                navigationEvent.value = ScreenType.INDUCTION

            } else {
                navigationEvent.value = ScreenType.HOME
            }
        }

        is Result.Failure -> {
            try {
                // error code 5317 leads to the e-mail verification screen
                if ((result.error as ErrorData).code == 5317) {
                    navigationEvent.value = ScreenType.VERIFY_EMAIL

                } else {
                    errorMessage.value = context.getString(R.string.txt_not_register_user_in_center)
                }
            } catch (ex: Exception) {
                errorMessage.value = context.getString(R.string.txt_not_register_user_in_center)
            }
        }
        else -> Unit


    }
}
