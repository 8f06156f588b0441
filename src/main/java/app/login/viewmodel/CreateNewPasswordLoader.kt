/*
 * Sends the new password to the change-password repository on the IO dispatcher and reports the
 * outcome through passwordChanged. Result.Success gives true; any other result gives false.
 * CreateNewPasswordLoader wraps that call, with its stored password, as a suspend lambda that
 * ignores its scope.
 */
package app.login.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CreateNewPasswordViewModel.createNewPassword(password: String) {
    when (withContext(Dispatchers.IO) { changePasswordRepository.changePassword(password) }) {
        is Result.Success -> passwordChanged.value = true

        else -> passwordChanged.value = false

    }
}

/** createNewPassword as the coroutine body that the new-password listener launches. */
class CreateNewPasswordLoader(
    private val viewModel: CreateNewPasswordViewModel,
    private val password: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.createNewPassword(password)
}
