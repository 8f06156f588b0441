/*
 * Opens WalletActivity directly and reads its first navigation destination through the
 * NavHostFragment. It checks the member's name and points, then switches to the second tab and
 * waits for credits and the active plan. The text helper looks up the current destination again on
 * every call, because tab content and loaded values appear after setup returns.
 */
package com.zalnerix.wallet

import android.content.Intent
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ScreenTest
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.wallet.activity.WalletActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The wallet, opened as the profile's header opens it (nav_to_wallet, no arguments): WalletActivity. */
@RunWith(RobolectricTestRunner::class)
class WalletActivityTest : ScreenTest() {
    @Test
    fun theWalletShowsPointsAndPlans() {
        val activity = Robolectric.buildActivity(WalletActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WalletActivity::class.java)).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.wallet_nav_host) as NavHostFragment
        // Returns null while there is no destination view or no view with that id, so idleUntil
        // can compare against a value until it appears.
        val text = { id: Int -> host.childFragmentManager.primaryNavigationFragment?.view?.findViewById<TextView>(id)?.text?.toString() }
        idleUntil { text(R.id.tv_points) == "350" }
        assertEquals("Ana Torres", text(R.id.tv_wallet_name))
        assertEquals("350", text(R.id.tv_points))

        val tabs = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
        assertEquals(2, tabs.tabCount)
        // Selecting tab 1 shows the second of the two tabs, where credits and the plan are
        // displayed.
        tabs.getTabAt(1)!!.select()
        idleUntil { text(R.id.tv_credits) == "12" }
        assertEquals("12", text(R.id.tv_credits))
        // The plan title is waited on separately, because it can appear after the credits have
        // loaded.
        idleUntil { text(R.id.tv_plan_active_title) != null }
        assertEquals("Trae a un amigo", text(R.id.tv_plan_active_title))
        assertEquals("Un mes gratis para los dos", text(R.id.tv_plan_active_subtitle))
    }
}
