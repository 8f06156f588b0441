/*
 * Runs two Robolectric tests through OnlineTest's helpers: without calling logIn, asking for the
 * wallet info must leave walletData null; after logIn, asking for the schema's external app must
 * give one whose token is "lt-1001".
 */
package wallet.viewmodel

import app.OnlineTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet without a session, and the loyalty app's link (the wallet's screen test shows the rest). */
@RunWith(RobolectricTestRunner::class)
class PlansCreditsViewModelTest : OnlineTest() {

    @Test
    fun withoutASessionTheWalletIsCleared() {
        val wallet = get<PlansCreditsViewModel>()
        assertNull(await(wallet.walletData) { wallet.getWalletInfo() })
    }

    @Test
    fun theLoyaltyAppOpensWithTheMembersToken() {
        logIn()
        val loyalty = get<LoyaltyViewModel>()
        assertEquals("lt-1001", await(loyalty.externalApp) { loyalty.getSchemaExternalApp() }!!.token)
    }
}
