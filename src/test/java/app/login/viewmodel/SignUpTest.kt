package app.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.AccountTestBase
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.validation.PasswordValidator
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.Terms
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-up below its screens: centres, the e-mail check, the password rule, the sign-up and the verification. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : AccountTestBase() {

    private fun centres(): List<CentersToRegisterItem> {
        val register = get<RegisterViewModel>()
        register.getListCenters()
        waitFor { register.centersToRegister.value != null }
        return register.centersToRegister.value!!
    }

    private fun emailCheck(email: String, centre: CentersToRegisterItem): EmailErrorType? {
        val register = get<RegisterViewModel>()
        register.validateEmail(centre.publicToken, email)
        waitFor { register.emailValidationState.value != null }
        return register.emailValidationState.value
    }

    private fun signUp(centre: CentersToRegisterItem, email: String, acceptTerms: Boolean): Boolean? {
        val info = CenterRegisterInfo(centre.id, centre.name, centre.publicToken, centre.publicLOPDUrl, false)
        val data = RegisterData(null, email, null, null, 1, "Eva", "eva12345", null, null, 397, null).apply {
            gender = 0; birthday = "1995-03-02T00:00:00"; height = 165
            terms = Terms(acceptTerms); preference = Preference(true)
        }
        val terms = get<SignUpTermsConditionsViewModel>()
        terms.signUp(info, data)
        waitFor { terms.signUpSuccess.value != null }
        return terms.signUpSuccess.value
    }

    @Test
    fun centresThatTakeSignUpsAreListed() {
        assertEquals(listOf("Centro Miraflores", "Centro San Isidro"), centres().map { it.name })
    }

    @Test
    fun emailAlreadyAtTheCentreIsInUse() {
        val (miraflores, sanIsidro) = centres()
        assertEquals(EmailErrorType.EMAIL_IN_USED, emailCheck("ana@example.com", miraflores))
        assertEquals(EmailErrorType.EMAIL_VALIDATE, emailCheck("ana@example.com", sanIsidro))
        assertEquals(EmailErrorType.SERVER_ERROR, emailCheck("eva@example.com", sanIsidro.copy(publicToken = "otro")))
    }

    @Test
    fun passwordNeedsEightCharacters() {
        assertFalse(PasswordValidator<Any>(23).isValid("abc1234"))
        assertTrue(PasswordValidator<Any>(23).isValid("abcd1234"))
    }

    @Test
    fun newMemberIsSavedAndMustVerifyTheEmail() {
        val centre = centres()[1]
        assertEquals(true, signUp(centre, "eva@example.com", acceptTerms = true))
        assertEquals("Centro San Isidro", get<SelectedCenterPreferences>().getCenterName())
        val id = get<LoginPreferences>().getSocioId()
        assertEquals(EmailErrorType.EMAIL_IN_USED, emailCheck("eva@example.com", centre))

        val verify = get<VerifyViewModel>()
        verify.checkEmail()
        waitFor { verify.isLoading.value != null }
        assertEquals(false, verify.isLoading.value)

        verify.sendNewEmail()
        waitFor { verify.emailSent.value != null }
        assertEquals(true, verify.emailSent.value)
        // the member follows the link of the e-mail
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:18080/members/sign-up/verify/$id").build()).execute().close()
        verify.checkEmail()
        waitFor { verify.isLoading.value == true }
        assertEquals("Eva", get<app.repository2.SettingsRepository>().getPersonalData().name)
    }

    @Test
    fun signUpWithoutTheTermsIsRefused() {
        assertEquals(false, signUp(centres()[0], "eva@example.com", acceptTerms = false))
        assertEquals("", get<LoginPreferences>().getAccessToken())
    }

    @Test
    fun centresFilterByName() {
        val picker = get<SignUpSelectorCenterViewModel>()
        picker.filterCenters("isid", ArrayList(centres()))
        waitFor { picker.centers.value != null }
        assertEquals(listOf("Centro San Isidro"), picker.centers.value!!.map { it.name })
    }
}
