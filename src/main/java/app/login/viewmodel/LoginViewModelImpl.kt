/*
 * Holds the state that loginList and getSettings work on: the context for string resources, the
 * repositories, duplicateAccounts (filled when a login returns several accounts), and one-shot
 * events for navigation and error messages.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.navigation2.ScreenType
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.login.DuplicateAccount

class LoginViewModelImpl(
    val context: Context,
    val loginRepository: LoginRepository,
    val settingsRepository: SettingsRepository,
    val centersRepository: CentersRepository
) : ViewModel() {

    var duplicateAccounts: List<DuplicateAccount>? = null

    val navigationEvent = SingleLiveEvent<ScreenType>()
    val errorMessage = SingleLiveEvent<String>()
}
