/*
 * Checks LoginViewModelImpl when the server is stopped: the failed login shows the app's generic
 * incorrect-login text.
 */
package app.login.viewmodel

import app.OnlineTest
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.proyecto.sportlifeperu.R

/** Logging in when the server can't be reached (the login screen's test walks the other ways in). */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest : OnlineTest() {

    @Test
    fun unreachableServerShowsTheIncorrectLogin() {
        server.stop()
        val login = get<LoginViewModelImpl>()
        // LoginListLoader is launched as the block of a coroutine on the view model's own scope,
        // as the screen does.
        login.viewModelScope.launch(block = LoginListLoader(login, "ana@example.com", "secret123", null))
        waitFor { login.errorMessage.value != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_incorrect_login), login.errorMessage.value)
    }
}
