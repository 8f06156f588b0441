/*
 * Tests the sign-up view models below the screens, against the centres the test server offers.
 * centres fetches that list in server order, Miraflores then San Isidro. emailCheck and signUp
 * each wrap a single view model call and wait for its LiveData. signUp builds the request from the
 * centre item and fixed form values, so only the e-mail and the terms flag vary.
 */
package app.login.viewmodel

import app.OnlineTest
import app.prefs.LoginPreferences
import app.validation.PasswordValidator
import com.zalnerix.common.entities.api.register.Preference
import com.zalnerix.common.entities.api.register.RegisterData
import com.zalnerix.common.entities.api.register.Terms
import com.zalnerix.common.entities.api.register.centers.CenterRegisterInfo
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-up below its screens: the e-mail check, the password rule, the terms refused, a new verification e-mail, the centre filter. */
@RunWith(RobolectricTestRunner::class)
class SignUpTest : OnlineTest() {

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
        // The centre's id, name, public token and terms URL come straight from the list item.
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
    fun emailAlreadyAtTheCentreIsInUse() {
        val (miraflores, sanIsidro) = centres()
        // The same e-mail is in use at Miraflores and free at San Isidro. With a wrong public
        // token, the server fails the check.
        assertEquals(EmailErrorType.EMAIL_IN_USED, emailCheck("ana@example.com", miraflores))
        assertEquals(EmailErrorType.EMAIL_VALIDATE, emailCheck("ana@example.com", sanIsidro))
        assertEquals(EmailErrorType.SERVER_ERROR, emailCheck("eva@example.com", sanIsidro.copy(publicToken = "otro")))
    }

    @Test
    fun passwordNeedsEightCharacters() {
        // Seven characters fail and eight pass.
        assertFalse(PasswordValidator<Any>(23).isValid("abc1234"))
        assertTrue(PasswordValidator<Any>(23).isValid("abcd1234"))
    }

    @Test
    fun anUnverifiedMemberGetsANewVerificationEmail() {
        // The request needs pablo's session, so he logs in first. await returns the emailSent
        // value that the send publishes.
        logIn("pablo@example.com", "pablo123")
        val verify = get<VerifyViewModel>()
        assertEquals(true, await(verify.emailSent) { verify.sendNewEmail() })
    }

    @Test
    fun signUpWithoutTheTermsIsRefused() {
        assertEquals(false, signUp(centres()[0], "eva@example.com", acceptTerms = false))
        // The refused sign-up stores no access token.
        assertEquals("", get<LoginPreferences>().getAccessToken())
    }

    @Test
    fun centresFilterByName() {
        val picker = get<SignUpSelectorCenterViewModel>()
        // The list to filter is passed in. "isid" keeps only San Isidro, published on centers.
        picker.filterCenters("isid", ArrayList(centres()))
        waitFor { picker.centers.value != null }
        assertEquals(listOf("Centro San Isidro"), picker.centers.value!!.map { it.name })
    }
}
