package app.login.viewmodel

import app.AccountTestBase
import app.navigation2.ScreenType
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.proyecto.sportlifeperu.R

/** Logging in with no, one and several accounts, and picking one of several, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class LoginViewModelTest : AccountTestBase() {

    private fun login(email: String, password: String): LoginViewModelImpl {
        val login = get<LoginViewModelImpl>()
        login.viewModelScope.launch(block = LoginListLoader(login, email, password, null))
        waitFor { login.navigationEvent.value != null || login.errorMessage.value != null }
        return login
    }

    @Test
    fun oneAccountIsSelectedAndOpensHome() {
        val login = login("ana@example.com", "secret123")
        assertEquals(ScreenType.HOME, login.navigationEvent.value)
        assertEquals(1001, get<LoginPreferences>().getSocioId())
        assertEquals("1", get<SelectedCenterPreferences>().getCenterId())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        val login = login("ana@example.com", "wrong")
        assertEquals("Usuario o contraseña incorrectos", login.errorMessage.value)
        assertEquals("", get<LoginPreferences>().getAccessToken())
    }

    @Test
    fun unreachableServerShowsTheIncorrectLogin() {
        server.stop()
        val login = login("ana@example.com", "secret123")
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_incorrect_login), login.errorMessage.value)
    }

    @Test
    fun severalAccountsOpenTheSelectorWithoutASession() {
        val login = login("luis@example.com", "pass4567")
        assertEquals(ScreenType.SELECTOR_ACCOUNT, login.navigationEvent.value)
        assertEquals(listOf(1, 2), login.duplicateAccounts!!.map { it.centerId })
        assertEquals("", get<LoginPreferences>().getAccessToken())
    }

    @Test
    fun pickedAccountIsSavedAndItsSettingsRouteTheStart() {
        val account = login("luis@example.com", "pass4567").duplicateAccounts!![1]
        val selector = get<AccountSelectorViewModel>()
        // what the selector's "access" does: save the account and its centre, then load the settings
        selector.loginRepository.selectAccount(account)
        selector.centersRepository.saveCenter(com.zalnerix.common.entities.api.CentersData(account.centerId, account.centerName))
        selector.viewModelScope.launch(block = AccountSelectorSettingsLoader(selector, null))
        waitFor { selector.navigationEvent.value != null }
        assertEquals(ScreenType.HOME, selector.navigationEvent.value)
        assertEquals(1003, get<LoginPreferences>().getSocioId())
        assertEquals("Centro San Isidro", get<SelectedCenterPreferences>().getCenterName())
    }

    @Test
    fun unverifiedAccountGoesToTheVerification() {
        assertEquals(ScreenType.VERIFY_EMAIL, login("pablo@example.com", "pablo123").navigationEvent.value)
    }

    @Test
    fun temporaryPasswordAsksForANewOne() {
        val login = login("marta@example.com", "temp0001")
        assertEquals(ScreenType.CHANGE_PASSWORD, login.navigationEvent.value)
        assertNull(login.errorMessage.value)
    }
}
