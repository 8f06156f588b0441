/*
 * Logs in with e-mail and password on the IO dispatcher and branches on how many accounts come
 * back. An empty list shows the incorrect-login message. One account is selected, its center is
 * saved, and getSettings is launched to pick the next screen. Several accounts are kept in
 * duplicateAccounts and the account selector opens. Failures show the server's message for codes
 * 10 and 1125 and the generic message otherwise, as does any exception thrown inside the try,
 * including failed casts. LoginListLoader wraps loginList as a suspend lambda that ignores its
 * scope.
 */
package app.login.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import app.navigation2.ScreenType
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.login.DuplicateAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun LoginViewModelImpl.loginList(email: String, password: String) {
    try {
        when (val result = withContext(Dispatchers.IO) { loginRepository.loginAppList(email, password) }) {
            is Result.Success -> {
                // The unchecked cast passes for any List; a wrong element type only fails at the
                // cast of data[0], which the outer catch turns into the generic message.
                @Suppress("UNCHECKED_CAST")
                val data = result.data as List<DuplicateAccount>

                if (data.isEmpty()) {
                    errorMessage.value = context.getString(R.string.txt_incorrect_login)
                } else if (data.size == 1) {
                    val account = data[0] as DuplicateAccount
                    loginRepository.selectAccount(account)
                    centersRepository.saveCenter(
                        CentersData(
                            account.centerId,
                            account.centerName
                        )
                    )
                    // getSettings runs in its own coroutine, so loginList returns before the
                    // settings load finishes, and exceptions from it are not caught by this try.
                    viewModelScope.launch {
                        getSettings()
                    }
                } else if (data.size > 1) {
                    duplicateAccounts = data
                    navigationEvent.value = ScreenType.SELECTOR_ACCOUNT
                }

            }

            is Result.Failure -> {
                val error = result.error as ErrorData
                if (error.code == 10 || error.code == 1125) {
                    // these error codes show the server's own message
                    errorMessage.value = error.message
                } else {
                    errorMessage.value = context.getString(R.string.txt_incorrect_login)
                }
            }
            else -> Unit
        }
    } catch (e: Exception) {
        errorMessage.value = context.getString(R.string.txt_incorrect_login)
    }
}

/** loginList as the coroutine body that the login listener launches (its last argument, a completion, is null). */
class LoginListLoader(
    private val viewModel: LoginViewModelImpl,
    private val email: String,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.loginList(email, password)
}
