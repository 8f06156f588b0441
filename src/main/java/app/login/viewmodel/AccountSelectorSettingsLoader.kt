/*
 * Fetches member settings on the IO dispatcher, saves them, and turns the saved permissions and
 * preferences into one target on the account selector's navigationEvent. On failure, error code
 * 5317 routes to e-mail verification. Any other code, or an error that is not ErrorData, sets the
 * event to null. AccountSelectorSettingsLoader wraps the call as a suspend lambda and ignores both
 * its scope and its completion.
 */
package app.login.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.navigation2.ScreenType
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountSelectorViewModel.getUserSettings() {
    when (val result = withContext(Dispatchers.IO) { settingsRepository.getSettings() }) {
        is Result.Success -> {
            settingsRepository.saveSettings(result.data)
            // The checks run in priority order: temporary password, then unaccepted terms, then
            // onboarding. For example, a temporary password with terms not accepted goes to
            // CHANGE_PASSWORD.
            if (settingsRepository.getMemberPermission().isTemporalPassword) {
                navigationEvent.value = ScreenType.CHANGE_PASSWORD
            } else if (!settingsRepository.getMemberPreferences().terms.isAcceptedLOPD) {
                navigationEvent.value = ScreenType.TERMS_CONDITION
            } else if (!settingsRepository.getMemberPermission().isAnsweredOnBoarding && settingsRepository.getMemberPermission().isActiveOnBoarding) {
                navigationEvent.value = ScreenType.INDUCTION
            } else {
                navigationEvent.value = ScreenType.HOME
            }
        }

        is Result.Failure -> {
            try {
                // A non-ErrorData error makes this cast throw, and the catch below then sets null.
                val error = result.error as ErrorData
                // error code 5317 leads to the e-mail verification screen
                if (error.code == 5317) {
                    navigationEvent.value = ScreenType.VERIFY_EMAIL
                } else {
                    navigationEvent.value = null
                }
            } catch (ex: Exception) {
                navigationEvent.value = null
            }
        }
        else -> Unit
    }
}

/** getUserSettings as the coroutine body that the account selector's "access" launches. */
class AccountSelectorSettingsLoader(
    private val viewModel: AccountSelectorViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.getUserSettings()
}
