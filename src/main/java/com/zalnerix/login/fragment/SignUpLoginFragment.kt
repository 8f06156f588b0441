/*
 * Hosts the login and sign-up screens behind a tab bar and swaps the matching child fragment into
 * initViewPager. onViewCreated picks the launcher artwork from two boolean string resources,
 * selects the remembered tab, adds a listener that replaces the child on every tab selection, and
 * loads the child for the current tab. It also registers a broadcast receiver on the activity that
 * finishes the activity when the nav-to-home action arrives. onDestroyView unregisters that
 * receiver and clears the view cache, so each registration is paired with one view.
 */
package com.zalnerix.login.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import app.login.callbacks.LoginFragment
import app.login.callbacks.SignUpFragment
import extensions.registerNotExported

class SignUpLoginFragment: Fragment() {

    /**
     * Selected tab index: 0 means login, any other value sign-up. It lives in the fragment
     * instance, so a recreated view reopens the same tab, but it is not saved to a Bundle.
     */
    private var currentTab = 0

    private val viewCache = mutableMapOf<Int, View?>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sing_up_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()

        // String.toBoolean is true only for "true" in any letter case; any other text gives false.
        val appTraining = getString(R.string.app_zalnerix).toBoolean()
        val customResource = getString(R.string.custom_resource).toBoolean()
        // The first matching branch wins, so when both flags are true the zalnerix icon is used.
        when{
            appTraining -> {
                getViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher).setImageResource(R.drawable.ic_icono_zalnerix)
                getViewById<ShapeableImageView>(R.id.iv_ic_launcher).visibility = View.GONE
                getViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher).visibility = View.VISIBLE
            }
            customResource -> {
                getViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher).setImageResource(R.drawable.ic_custom_resource)
                getViewById<ShapeableImageView>(R.id.iv_ic_launcher).visibility = View.GONE
                getViewById<AppCompatImageView>(R.id.iv_tg_ic_launcher).visibility = View.VISIBLE
            }
            else -> {
                // Only the image changes here; both views keep the visibility the layout gives
                // them.
                getViewById<ShapeableImageView>(R.id.iv_ic_launcher).setImageResource(R.drawable.ic_launcher)
            }
        }

        // The tab is selected before the listener is added, so this selection does not trigger a
        // replace; the child is loaded explicitly below.
        getViewById<TabLayout>(R.id.tab_init_fragment)
            .selectTab(getViewById<TabLayout>(R.id.tab_init_fragment).getTabAt(currentTab))

        val tabSelectListener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) { // switch between fragments
                tab?.apply {
                    // Remembered so that the next view starts on this tab.
                    currentTab = position
                    // Position 0 yields LoginFragment, any other position SignUpFragment.
                    val isLogin = when(position){
                        0 -> LoginFragment()
                        else -> SignUpFragment()
                    }
                    childFragmentManager.beginTransaction().apply {
                        // replace removes whatever child is in initViewPager, so only one child is
                        // shown at a time.
                        replace(R.id.initViewPager, isLogin)
                        commit()
                    }
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        }

        getViewById<TabLayout>(R.id.tab_init_fragment).addOnTabSelectedListener(tabSelectListener)

        // For example, currentTab 1 left from the previous view loads SignUpFragment here.
        val containerFragment: Fragment = when(currentTab){
            0 -> LoginFragment()
            else -> SignUpFragment()
        }

        childFragmentManager.beginTransaction().apply {
            replace(R.id.initViewPager, containerFragment)
            commit()
        }

        // The filter's action matches the string checked in onReceive; the receiver is registered
        // on the activity, not on the fragment.
        activity?.registerNotExported(navToHomeReceiver, IntentFilter("com.Zaltalin.TgApp.NAV_TO_HOME"))
    }

    // Looks up a view of the current layout, caching it by id
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> getViewById(id: Int): T {
        // Views that were not found are not stored, so a later call looks them up again. The
        // caller's T must match the real view class because the cast is unchecked.
        var found = viewCache[id]
        if (found == null) {
            found = view?.findViewById(id)
            if (found != null) {
                viewCache[id] = found
            }
        }
        return found as T
    }

    override fun onDestroyView() {
        // Pairs with the registration in onViewCreated; Context.unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered.
        activity?.unregisterReceiver(navToHomeReceiver)
        super.onDestroyView()
        viewCache.clear()
    }

    private val navToHomeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Repeats the filter's action check before finishing the host activity.
            if (intent?.action == "com.Zaltalin.TgApp.NAV_TO_HOME") {
                activity?.finish()
            }
        }
    }
}
