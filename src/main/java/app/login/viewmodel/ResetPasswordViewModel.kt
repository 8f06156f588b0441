/*
 * Checks an email address locally and, when it passes, asks the repository on the IO dispatcher to
 * send a password reset. Results go out through one-shot events: an error string resource for a
 * bad address, an immediate sent flag, and later a pair of the email and whether the request
 * succeeded.
 */
package app.login.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ResetPasswordRepository
import app.result.Result
import app.tasks.SingleLiveEvent
import com.proyecto.sportlifeperu.R
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResetPasswordViewModel(
    private val context: Context,
    val resetPasswordRepository: ResetPasswordRepository
) :
    ViewModel() {

    val emailSent = SingleLiveEvent<Boolean>()
    val errorMessageRes = SingleLiveEvent<Int>()
    val resetResult = SingleLiveEvent<Pair<String, Boolean>>()

    fun sendEmailToResetPassword(email: String) {
        val pattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9]+[.][a-zA-Z0-9.]{2,}"
        val match = Pattern.compile(pattern).matcher(email).run {
            if (find(0)) group() else null
        }
        if (!match.isNullOrEmpty()) {
            // Clears any error shown earlier. emailSent fires before the server has answered.
            errorMessageRes.value = null
            emailSent.value = true
            viewModelScope.launch {
                val response = withContext(Dispatchers.IO) {
                    resetPasswordRepository.resetPassword(
                        email,
                        context.getString(R.string.idTgCustom),
                    )
                }
                when (response) {
                    is Result.Failure, is Result.Error -> {
                        resetResult.value = Pair(email, false)
                    }
                    is Result.Success -> {
                        resetResult.value = Pair(email, true)
                    }
                }
            }
        } else {
            errorMessageRes.value = R.string.error_email
        }
    }

}
