/*
 * Tests where LaunchViewModel sends a member. Each seeded account is set up on the test server for
 * one onboarding case. getSettings routes a logged-in member by the settings the server returns,
 * and autoLogin takes a token and user id from outside. A rejected session shows the server's
 * message and does not navigate, while an unreachable server falls back to LOGIN.
 */
package app.launch

import app.OnlineTest
import app.onboarding.OnboardingStep
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Where the start sends a member with a session, through LaunchViewModel and the settings on stubs/server. */
@RunWith(RobolectricTestRunner::class)
class LaunchViewModelTest : OnlineTest() {

    /**
     * logIn runs first so that the settings request carries this member's session. The first
     * navigation event is the answer.
     */
    private fun startAs(email: String, password: String): OnboardingStep? {
        logIn(email, password)
        val launch = get<LaunchViewModel>()
        launch.getSettings()
        waitFor { launch.navigationEvent.value != null }
        return launch.navigationEvent.value
    }

    @Test
    fun temporaryPasswordComesFirst() {
        // marta's password is temporary, so the password step is chosen.
        assertEquals(OnboardingStep.PASSWORD, startAs("marta@example.com", "temp0001"))
    }

    @Test
    fun termsNotAcceptedAskForTheTerms() {
        assertEquals(OnboardingStep.TERMS_CONDITIONS, startAs("jorge@example.com", "jorge123"))
    }

    @Test
    fun pendingOnboardingGoesToTheInduction() {
        assertEquals(OnboardingStep.INDUCTION, startAs("rosa@example.com", "rosa1234"))
    }

    @Test
    fun unverifiedEmailGoesToTheVerification() {
        assertEquals(OnboardingStep.VERIFY_EMAIl, startAs("pablo@example.com", "pablo123"))
    }

    @Test
    fun staleSessionShowsTheServersMessage() {
        // A session is faked by storing member 1001 and an invalid token without logging in. The
        // server rejects it, so its message is shown and no navigation event is sent.
        get<LoginPreferences>().saveSocioId(1001)
        get<LoginPreferences>().saveAccessToken("stale")
        val launch = get<LaunchViewModel>()
        launch.getSettings()
        waitFor { launch.errorMessage.value != null }
        assertEquals("Sesión caducada", launch.errorMessage.value)
        assertNull(launch.navigationEvent.value)
    }

    @Test
    fun unreachableServerGoesToLogin() {
        logIn("ana@example.com", "secret123")
        // The session is real, but the server goes down before getSettings, and the launch falls
        // back to LOGIN.
        server.stop()
        val launch = get<LaunchViewModel>()
        launch.getSettings()
        waitFor { launch.navigationEvent.value != null }
        assertEquals(OnboardingStep.LOGIN, launch.navigationEvent.value)
    }

    @Test
    fun autoLoginWithOneCentreSavesItAndGoesHome() {
        val account = logIn("ana@example.com", "secret123")
        // The stored token is cleared, so the check below shows that autoLogin saves the token it
        // was given.
        get<LoginPreferences>().saveAccessToken("")
        val launch = get<LaunchViewModel>()
        launch.autoLogin(account.token, account.idUser.toString())
        waitFor { launch.navigationEvent.value != null }
        assertEquals(OnboardingStep.HOME, launch.navigationEvent.value)
        assertEquals(account.token, get<LoginPreferences>().getAccessToken())
        // With a single centre there is nothing to ask: its name is stored and the member goes
        // home.
        assertEquals("Centro Miraflores", get<SelectedCenterPreferences>().getCenterName())
    }

    @Test
    fun autoLoginWithSeveralCentresAsksForOne() {
        val account = logIn("luis@example.com", "pass4567")
        val launch = get<LaunchViewModel>()
        launch.autoLogin(account.token, account.idUser.toString())
        waitFor { launch.navigationEvent.value != null }
        assertEquals(OnboardingStep.SELECT_CENTER, launch.navigationEvent.value)
        // luis has two centres. Both are saved for the selector, ids 1 and 2, and he is sent to
        // choose one.
        assertEquals(listOf(1, 2), launch.centersRepository.getSavedCenters().map { it.id })
    }

    @Test
    fun autoLoginWithAStaleTokenGoesToLogin() {
        val launch = get<LaunchViewModel>()
        // No login at all: the stale token is rejected and the route is LOGIN.
        launch.autoLogin("stale", "1001")
        waitFor { launch.navigationEvent.value != null }
        assertEquals(OnboardingStep.LOGIN, launch.navigationEvent.value)
    }
}
