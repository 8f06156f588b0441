/*
 * Checks HomeViewModel's new-messages flag for two members, and registers the push token through
 * RegisterTokenRepository before and after logging in.
 */
package app.push

import app.OnlineTest
import app.repository2.RegisterTokenRepository
import app.result.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home below its screen: the chat badge and the device's push token, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest : OnlineTest() {

    /**
     * Starts the check and returns the flag once it has been set.
     */
    private fun hasNewMessages(): Boolean? {
        val home = get<HomeViewModel>()
        home.checkHasNewMessages()
        waitFor { home.hasNewMessages.value != null }
        return home.hasNewMessages.value
    }

    @Test
    fun staffReplyLightsTheChatBadge() {
        logIn("ana@example.com", "secret123")
        assertEquals(true, hasNewMessages())
    }

    @Test
    fun noConversationsLeaveTheBadgeOff() {
        logIn("rosa@example.com", "rosa1234")
        assertEquals(false, hasNewMessages())
    }

    @Test
    fun deviceTokenIsRegisteredOnceACentreIsChosen() {
        val tokens = get<RegisterTokenRepository>()
        // Before logIn there is no session or chosen centre, so the same token is refused as a
        // Failure.
        assertTrue(runBlocking { tokens.registerToken("fcm-token-1") } is Result.Failure)
        logIn("ana@example.com", "secret123")
        // Success wraps Unit, so the equality checks the exact outcome and not only its kind.
        assertEquals(Result.Success(Unit), runBlocking { tokens.registerToken("fcm-token-1") })
    }
}
