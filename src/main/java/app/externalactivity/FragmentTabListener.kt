/*
 * Shows the child fragment that matches the selected tab by replacing the container's content. The
 * tab position indexes the fragment list, so the list must hold one fragment per tab, in tab
 * order.
 */
package app.externalactivity

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.zenvitro.ui.fragment.ExternalActivityFragment

class FragmentTabListener(
	private val host: ExternalActivityFragment,
	private val fragments: ArrayList<Fragment>,
) : TabLayout.OnTabSelectedListener {

	override fun onTabSelected(tab: TabLayout.Tab?) {
		// A null tab leaves the container unchanged.
		tab?.let { tabLayout ->
			host.childFragmentManager.commit {
				replace(R.id.fragments_external_activity, fragments[tabLayout.position])
			}
		}
	}

	override fun onTabUnselected(tab: TabLayout.Tab?) {
		// No implementation needed.
	}

	override fun onTabReselected(tab: TabLayout.Tab?) {
		// No implementation needed.
	}
}
