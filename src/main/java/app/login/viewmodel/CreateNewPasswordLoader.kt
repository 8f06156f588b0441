package app.login.viewmodel

import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reports only whether the change succeeded, and the failure's error is not kept.
 */
suspend fun CreateNewPasswordViewModel.createNewPassword(password: String) {
    when (withContext(Dispatchers.IO) { changePasswordRepository.changePassword(password) }) {
        is Result.Success -> passwordChanged.value = true

        else -> passwordChanged.value = false

    }
}
