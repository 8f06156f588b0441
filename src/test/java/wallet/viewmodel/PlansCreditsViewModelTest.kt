package wallet.viewmodel

import app.di8.KoinModules
import di.AppModules
import app.diary.viewmodel.MemberSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The wallet's plans & credits and loyalty points, through app/di8's definitions and stubs/server. */
@RunWith(RobolectricTestRunner::class)
class PlansCreditsViewModelTest : MemberSession(KoinModules.appModule, AppModules.appModule) {

    @Test
    fun walletShowsTheMembersCreditsAndTheCentresPromotion() {
        login()
        val wallet = koin<PlansCreditsViewModel>()
        wallet.getWalletInfo()
        waitFor { wallet.walletData.value != null }
        val data = wallet.walletData.value!!
        assertEquals(12, data.memberInfo.amountCredits)
        assertEquals("Trae a un amigo", data.subscription!!.subscriptionCenter!!.titlePromotion)
    }

    @Test
    fun withoutASessionTheWalletIsCleared() {
        val wallet = koin<PlansCreditsViewModel>()
        var answered = false
        wallet.walletData.observeForever { answered = true }
        wallet.getWalletInfo()
        waitFor { answered }
        assertNull(wallet.walletData.value)
    }

    @Test
    fun loyaltyShowsTheMembersPointsAndOpensTheLoyaltyApp() {
        login()
        val loyalty = koin<LoyaltyViewModel>()
        loyalty.getLoyaltyPoints()
        waitFor { loyalty.loyaltyPoints.value != null }
        assertEquals(350, loyalty.loyaltyPoints.value)
        loyalty.getSchemaExternalApp()
        waitFor { loyalty.externalApp.value != null }
        assertEquals("lt-1001", loyalty.externalApp.value!!.token)
    }
}
