/*
 * Shows the wallet screen: a header, the member's full name, and a tab bar whose tabs come from
 * center and member permissions. onViewCreated binds the view, fills in the name, adds one tab for
 * each entry in tabs and puts the first tab's fragment in the frame. TabChangeListener handles tab
 * switching. If no tab is allowed, the hosting activity is finished instead.
 */
package com.zalnerix.wallet.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import wallet.viewmodel.SettingsViewModel
import androidx.navigation.NavController
import app.settings.ui.ClickDispatcher
import loyaltyui.LoyaltyPaymentFragment
import loyaltyui.LoyaltyPointsFragment
import wallet.TabChangeListener
import databinding.FragmentWalletBinding

class WalletFragment : Fragment() {
    /**
     * Set in onViewCreated, and reading it before then throws.
     */
    private lateinit var binding: FragmentWalletBinding
    private val viewModel: SettingsViewModel by viewModel()
    /**
     * JvmField exposes this as a plain public field to Java callers, and it is filled in
     * onViewCreated.
     */
    @JvmField
    var navController: NavController? = null

    // Tabs depend on the center's loyalty and premium permissions
    val tabs by lazy {
        // Computed once on first use, so later permission changes are not seen. The list order
        // sets the tab order, so points comes before plans and credits, and each fragment instance
        // created here is reused.
        arrayListOf<Pair<String, Fragment>>().apply {
            if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActiveLoyalty) {
                add(getString(R.string.txt_points) to LoyaltyPointsFragment())
            }
            // The plans tab needs both the center's premium permission and the member's premium
            // service flag.
            if (viewModel.settingsRepository.getCenterSettingAndPermission().centerPermission.isActivePremium
                && viewModel.settingsRepository.getMemberPermission().isActiveServicePremiun
            ) {
                add(getString(R.string.txt_plans_and_credits) to LoyaltyPaymentFragment())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view inflated in onCreateView, which uses the same layout.
        binding = FragmentWalletBinding.bind(view)
        navController = findNavController()
        // A ClickDispatcher given this fragment handles the header's left click.
        requireView().findViewById<HeaderAssistant>(R.id.header_assistant_wallet)
            .setOnClickLeftListener(ClickDispatcher(this))

        requireView().apply {
            findViewById<TextView>(R.id.tv_wallet_name).text =
                "${viewModel.settingsRepository.getPersonalData().name} ${viewModel.settingsRepository.getPersonalData().lastName}"
        }
        with(requireView()) {
            // Clears any existing tabs so that each entry in tabs becomes exactly one tab.
            findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).removeAllTabs()
            tabs.forEach {
                findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).apply {
                    addTab(
                        newTab()
                            .apply { text = it.first }
                    )
                }
            }
            // For example, two allowed tabs give fixed mode, while one or zero tabs give
            // scrollable mode.
            val tabModeResult =
                if (tabs.size > 1) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
            findViewById<TabLayout>(R.id.tab_layout_tabs_fragment).tabMode =
                tabModeResult
            findViewById<TabLayout>(R.id.tab_layout_tabs_fragment)
                .apply {
                    addOnTabSelectedListener(TabChangeListener(this@WalletFragment))
                }
            // With no allowed tab there is nothing to show, so the host activity closes. Otherwise
            // the first entry's fragment fills the frame, which matches the first added tab, the
            // one selected by default.
            if (tabs.isNotEmpty()) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.frame_main_wallet, tabs[0].second)
                    .commit()
            } else activity?.finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returns null when the fragment has no view or no view has that id.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    companion object {
        const val STABILITY = 0
    }
}
