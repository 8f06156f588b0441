package app.diary.viewmodel

import app.di.chat.ChatModuleHolder
import app.di.training.trainingModule
import app.di3.MainModule
import app.viewmodel.DietTodayViewModel
import diet.DietModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diary's diet, shop and chat cards, whose data come from those areas' repositories on stubs/server. */
@RunWith(RobolectricTestRunner::class)
class DiaryCentreCardsTest : MemberSession(MainModule.appModule, DietModule.module, trainingModule, ChatModuleHolder.chatModule) {

    @Test
    fun dietCardCarriesTheServersCodeWhenThereIsNoDiet() {
        login()
        val diet = koin<DietTodayViewModel>()
        diet.requestDietToday()
        waitFor { diet.dietTodayLiveData.value != null }
        assertEquals(6006, diet.dietTodayLiveData.value!!.codeError)
    }

    @Test
    fun shopCardShowsTheRecommendedProducts() {
        login()
        val shop = koin<ShopDiaryViewModel>()
        shop.getShopRecommendedProducts()
        waitFor { shop.recommendedProduct.value != null }
        assertTrue(shop.recommendedProduct.value!!.productsRecommended!!.isNotEmpty())
    }

    @Test
    fun chatCardShowsTheMembersUnreadMessages() {
        login()
        val chat = koin<AccessChatDiaryViewModel>()
        chat.hasNewMessages()
        waitFor { chat.hasNewMessages.value != null }
        assertEquals(true, chat.hasNewMessages.value)
    }
}
