/*
 * Swaps the wallet's child fragment when a tab is picked. Reselecting does nothing, so the shown
 * fragment is not replaced by itself.
 */
package wallet

import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.wallet.fragment.WalletFragment

/** The wallet's tabs: the chosen tab's fragment takes the wallet's frame. */
class TabChangeListener(private val fragment: WalletFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        // tab.position indexes fragment.tabs, so the tabs list must follow the tab order.
        fragment.childFragmentManager.beginTransaction()
            .replace(R.id.frame_main_wallet, fragment.tabs[tab.position].second)
            .commit()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
