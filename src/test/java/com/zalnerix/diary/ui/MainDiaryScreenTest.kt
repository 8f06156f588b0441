package com.zalnerix.diary.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.adapters.multi.MultiTypeAdapter
import app.listeners.ChatComponent
import app.listeners.ContactsComponent
import app.listeners.DiaryActivitiesComponent
import app.listeners.ProgressComponent
import app.listeners.ScaleFragment
import app.listeners.ShopDiaryComponent
import app.repository2.RegisterTokenRepository
import com.proyecto.sportlifeperu.R
import com.zalnerix.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The diary, HomeActivity's first tab, as Ana sees it after logging in. */
@RunWith(RobolectricTestRunner::class)
class MainDiaryScreenTest : ScreenTest() {
    @Test
    fun theCardsArePermittedOnesInOrder() {
        GlobalContext.get().get<RegisterTokenRepository>().saveRegisterDate()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup().get()
        val tabs = home.supportFragmentManager.findFragmentById(R.id.home_nav_fragment) as NavHostFragment
        val diary = {
            (tabs.childFragmentManager.primaryNavigationFragment?.childFragmentManager?.findFragmentById(R.id.nav_host_diary) as? NavHostFragment)
                ?.childFragmentManager?.primaryNavigationFragment as? MainDiaryFragment
        }
        val cards = { diary()?.view?.findViewById<RecyclerView>(R.id.rv_diary)?.adapter as? MultiTypeAdapter }
        // Centre 1's ad, then Ana's two seeded polls, come up first. She closes each; the ad, which the server
        // doesn't mark closable, she follows through its button and comes back from the page.
        waitFor {
            val dialog = diary()?.parentFragmentManager?.fragments?.filterIsInstance<DialogFragment>()?.firstOrNull { it.dialog?.isShowing == true }
            val close = dialog?.dialog?.findViewById<View>(R.id.ivClose)?.takeIf { it.isShown }
            val follow = dialog?.dialog?.findViewById<View>(R.id.btn_commercial)?.takeIf { it.isShown }
            if (close != null) close.performClick()
            else if (follow != null) {
                follow.performClick()
                shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
            }
            cards() != null
        }
        // Ana's seed: onboarding off, and the centre allows diet, chat and shop, so all three follow the fixed cards.
        assertEquals(
            listOf(DiaryActivitiesComponent::class, ProgressComponent::class, ScaleFragment::class,
                ContactsComponent::class, ChatComponent::class, ShopDiaryComponent::class),
            (cards()!!.data as List<*>).map { it!!::class })
    }
}
