/*
 * Tests changes a member makes while signing in, through the view models against the test server:
 * a password reset, sending terms and consent, and choosing a centre. nextStep asks
 * LaunchViewModel for the route, which shows whether a change has taken effect.
 */
package app.login.viewmodel

import androidx.lifecycle.viewModelScope
import app.OnlineTest
import app.launch.LaunchViewModel
import app.navigation2.ScreenType
import app.onboarding.OnboardingStep
import app.repository2.SettingsRepository
import com.proyecto.sportlifeperu.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a member changes on the way in: a reset refused, terms and consent, centre. */
@RunWith(RobolectricTestRunner::class)
class AccountChangesTest : OnlineTest() {

    private fun nextStep(): OnboardingStep? {
        val launch = get<LaunchViewModel>()
        launch.getSettings()
        waitFor { launch.navigationEvent.value != null }
        return launch.navigationEvent.value
    }

    /**
     * Waits for either outcome: a server answer in resetResult, or a validation error in
     * errorMessageRes.
     */
    private fun resetPassword(email: String): ResetPasswordViewModel {
        val reset = get<ResetPasswordViewModel>()
        reset.sendEmailToResetPassword(email)
        waitFor { reset.resetResult.value != null || reset.errorMessageRes.value != null }
        return reset
    }

    @Test
    fun resetOfAnUnknownOrInvalidEmailFails() {
        // An unknown address gets an answer from the server, paired with false. A malformed
        // address sets error_email instead.
        assertEquals("nadie@example.com" to false, resetPassword("nadie@example.com").resetResult.value)
        assertEquals(R.string.error_email, resetPassword("ana@").errorMessageRes.value)
    }

    @Test
    fun acceptedTermsAndConsentAreSentAndKept() {
        logIn("jorge@example.com", "jorge123")
        val terms = get<TermsConditionsViewModel>()
        // as the terms listener launches it: push and e-mail switch off, general terms on
        terms.viewModelScope.launch(block = SendTermsResult(terms, false, true, null))
        waitFor { terms.success.value != null }
        assertEquals(true, terms.success.value)
        // With the terms accepted, the launch now routes home.
        assertEquals(OnboardingStep.HOME, nextStep())
        // the consent request is not awaited: the server has it once it arrives
        val settings = get<SettingsRepository>()
        // Settings are fetched again on every check, because the consent may reach the server
        // after the success is published.
        waitFor { runBlocking { settings.updateSettings() }; settings.getMemberPreferences().notifications.wantPreference == false }
    }

    @Test
    fun centreIsPickedFromTheMembersCentres() {
        logIn("luis@example.com", "pass4567")
        val selector = get<SelectorCenterViewModel>()
        selector.loadCenters()
        waitFor { selector.centers.value != null }
        assertEquals(listOf("Centro Miraflores", "Centro San Isidro"), selector.centers.value!!.map { it.name })
        // The filter ignores case: "isidro" keeps only centre 2, San Isidro.
        selector.filterCenters("isidro")
        assertEquals(listOf(2), selector.filteredCenters.value!!.map { it.id })

        // The chosen centre is saved before getUserSettings. The request is then for centre 2, and
        // the id is kept as the string "2".
        selector.centersRepository.saveCenter(selector.filteredCenters.value!![0])
        selector.getUserSettings()
        waitFor { selector.navigationEvent.value != null }
        assertEquals(ScreenType.HOME, selector.navigationEvent.value)
        assertEquals("2", selector.centersRepository.getSelectedCenterId())
    }
}
