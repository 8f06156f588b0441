/*
 * Drives the center's main menu screen: it observes the center and diet view models, reloads their
 * data each time the screen resumes, and turns a tapped menu option into navigation, a Custom Tab,
 * a webview URL or a view-model request. onViewCreated wires the observers, header listeners,
 * pull-to-refresh listener and a notification broadcast receiver, and onDestroyView removes the
 * observers and receiver again, so the two methods must stay paired. The observers and listeners
 * are MainCenterCallback or HeaderClickCallback objects built with this fragment and a number.
 * refreshData shows the loading frame and requests options and contacts, and the results come back
 * through the observers.
 */
package com.zalnerix.center.ui

import adapters.GridCenterAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.clicks.ActionToNavToNotificationHistory
import center.HeaderClickCallback
import app.clicks.MainCenterCallback
import app.clicks.ToastUtils
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CenterContactData
import com.zalnerix.common.entities.api.ExternalApp
import com.zalnerix.common.entities.api.MenuOption
import com.zalnerix.common.entities.api.OptionsMenu
import com.zalnerix.common.entities.uimodel.diary.DietTodayData
import app.viewmodel.DietTodayViewModel
import app.adapters.multi.ConfirmationDialogFragment
import app.adapters.multi.DialogConfirmationDataSingleButton
import app.adapters.multi.ResultScreenFragment.ConfirmListener as SingleButtonListener
import kotlinx.android.synthetic.main.fragment_main_center.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import center.viewmodel.MainCenterViewModel
import extensions.registerNotExported

class MainCenterFragment : Fragment() {

    @JvmField
    var container: ViewGroup? = null
    val centerViewModel: MainCenterViewModel by viewModel()
    val diaryViewModel: DietTodayViewModel by viewModel()
    /**
     * Assigned in onViewCreated; handleMenuOption reads it, so calling that before the view exists
     * throws for an uninitialized lateinit.
     */
    lateinit var navController: NavController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        header_assistant_main_center.setOnClickRightListener(HeaderClickCallback(this, 0))
        header_assistant_main_center.setOnClickLeftListener(HeaderClickCallback(this, 1))
        header_assistant_main_center.setOnClickWalletListener(HeaderClickCallback(this, 2))
        // These observers are bound to viewLifecycleOwner, so they stop receiving values once the
        // view is destroyed; onDestroyView also removes them explicitly.
        centerViewModel.optionsMenu.observe(viewLifecycleOwner, optionsMenuObserver)
        centerViewModel.centerContacts.observe(viewLifecycleOwner, contactsObserver)
        centerViewModel.virtualClassesEvent.observe(viewLifecycleOwner, enabledObserver)
        centerViewModel.externalAppEvent.observe(viewLifecycleOwner, externalAppObserver)
        diaryViewModel.dietTodayLiveData.observe(viewLifecycleOwner, dietObserver)
        centerViewModel.errorMessage.observe(viewLifecycleOwner, messageObserver)
        // The action string here must match the one the receiver's when branch checks, or
        // broadcasts arrive but are ignored; unregistration happens in onDestroyView.
        activity?.registerNotExported(notificationReceiver, IntentFilter("com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION"))
        swipe_main_center.setOnRefreshListener(MainCenterCallback(this, 6))
        // Tints the pull-to-refresh spinner with the corporate color; the refresh listener above
        // is a MainCenterCallback built with this fragment and 6.
        swipe_main_center.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.corporate_color))
    }
    /**
     * Dispatches on idOption, and ids with no branch, such as 4, do nothing. Most navigation
     * branches first check that main_center is still the current destination, so a tap that
     * arrives after the screen has been left does not navigate from another destination.
     */
    fun handleMenuOption(optionsMenu: MenuOption) {
        when (optionsMenu.idOption) {
            1 -> {
                navController.currentDestination?.let {
                    if (R.id.main_center == it.id) {
                        navController.navigate(R.id.nav_to_virtual_classes, null, null)
                    }
                }
            }
            2 -> {
                navController.currentDestination?.let {
                    if (R.id.main_center == it.id) {
                        navController.navigate(R.id.nav_to_self_training, null, null)
                    }
                }
            }
            3 -> {
                navController.currentDestination?.let {
                    if (R.id.main_center == it.id) {
                        navController.navigate(R.id.nav_to_timetable_booking, null, null)
                    }
                }
            }
            // Shows the loading frame and makes the content INVISIBLE, which keeps its layout
            // space, then requests today's diet; the result arrives through dietObserver.
            8 -> {
                frame_loading.visibility = View.VISIBLE
                layout_content.visibility = View.INVISIBLE
                diaryViewModel.requestDietToday()
            }
            9 -> {
                navController.currentDestination?.let {
                    if (R.id.main_center == it.id) {
                        navController.navigate(R.id.nav_to_questionnaries, null, null)
                    }
                }
            }
            5 -> {
                // This branch does not compare against main_center; it navigates only if the
                // current destination declares the notification-history action, passing -1 and
                // null as that action's arguments.
                val directions = ActionToNavToNotificationHistory(-1, null)
                val destination = navController.currentDestination
                if (destination != null && destination.getAction(R.id.action_to_nav_to_notification_history) != null) {
                    navController.navigate(directions)
                }
            }
            15 -> {
                val context = requireContext()
                // A missing publicCapacityUrl becomes an empty string, so launchUrl is still
                // attempted; any exception from building or launching the tab ends in a long toast
                // instead.
                val httpsUrl: String =
                    centerViewModel.settings.getCenterSettingAndPermission().centerSetting.publicCapacityUrl ?: ""
                try {
                    val customTabsIntent = CustomTabsIntent.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                        .build()
                    customTabsIntent.launchUrl(context, Uri.parse(httpsUrl))
                } catch (
                    e: Exception
                ) {
                    ToastUtils.showToast(
                        context,
                        R.string.txt_url_browser_not_found,
                        context,
                        Toast.LENGTH_LONG
                    )
                }
            }
            14 -> {
                // The tab opens only when urlExternalBooking is set; with no value or a null
                // options menu, the tap does nothing.
                val httpsUrl: String? = centerViewModel.optionsMenu.value?.urlExternalBooking
                if (httpsUrl != null) {
                    val context = requireContext()
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder()
                            .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                            .build()
                        customTabsIntent.launchUrl(context, Uri.parse(httpsUrl))
                    } catch (e: Exception) {
                        ToastUtils.showToast(context, R.string.txt_url_browser_not_found, context,
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }
            12 -> {
                // The secondary URL is checked for null first and then read again from the
                // LiveData value for the launch.
                if (centerViewModel.optionsMenu.value?.urlSecondaryExternalBooking != null) {
                    val context = requireContext()
                    val httpsUrl: String? =
                        centerViewModel.optionsMenu.value?.urlSecondaryExternalBooking
                    try {
                        val customTabsIntent = CustomTabsIntent.Builder()
                            .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                            .build()
                        customTabsIntent.launchUrl(context, Uri.parse(httpsUrl))
                    } catch (e: Exception) {
                        ToastUtils.showToast(context, R.string.txt_url_browser_not_found, context,
                            Toast.LENGTH_LONG
                        )
                    }
                }
            }
            16 -> {
                val options = Bundle()
                val context = requireContext()
                // The URL is url_base_payments formatted with the login token and the selected
                // center id as an Int, then followed by the services redirect query; the webview
                // receives it under the URL_CUSTOM key.
                options.putString(
                    "URL_CUSTOM", context.getString(
                        R.string.url_base_payments,
                        centerViewModel.loginRepository.getToken(),
                        centerViewModel.centerSelectedRepository.getSelectedCenterId().toInt()
                    ) + context.getString(R.string.url_base_payments_query_redirect_services)
                )
                navController.currentDestination?.let {
                    if (R.id.main_center == it.id) {
                        navController.navigate(R.id.nav_to_webview, options, null)
                    }
                }
            }
            17 -> {
                val options = Bundle()
                val context = requireContext()
                // Built the same way as option 16, but it ends with the fee redirect query instead
                // of the services one.
                options.putString(
                    "URL_CUSTOM", context.getString(
                        R.string.url_base_payments,
                        centerViewModel.loginRepository.getToken(),
                        centerViewModel.centerSelectedRepository.getSelectedCenterId().toInt()
                    ) + context.getString(R.string.url_base_payments_query_redirect_fee)
                )
                navController.navigate(R.id.nav_to_webview, options, null)
            }
            // Option that opens an external app
            -1 -> {
                // A null endpoint is ignored; otherwise the view model's answer comes back through
                // externalAppObserver.
                val externalAppEndpoint = optionsMenu.externalAppEndpoint
                if (externalAppEndpoint != null) {
                    centerViewModel.requestExternalApp(externalAppEndpoint)
                }
            }
        }
    }

    /**
     * Each observer is kept in a field so that onDestroyView removes the same instance that
     * onViewCreated added; a new instance would not match.
     */
    private val optionsMenuObserver: Observer<Any?> = MainCenterCallback(this, 2)
    private val contactsObserver: Observer<Any?> = MainCenterCallback(this, 4)
    private val enabledObserver: Observer<Any?> = MainCenterCallback(this, 5)
    private val externalAppObserver: Observer<Any?> = MainCenterCallback(this, 0)
    private val dietObserver: Observer<Any?> = MainCenterCallback(this, 3)
    private val messageObserver: Observer<Any?> = MainCenterCallback(this, 1)

    /**
     * Edits listMenu in place, keeping only options whose idOption appears in arrayOptions, and a
     * null array removes every option. Option 1 is dropped as well when virtualClassesEmpty is
     * true. Example: ids [1, 2, 8] with array [8, 2, 1] and virtualClassesEmpty true leave [2, 8].
     * Removal goes through the iterator because removing from the list during the loop would throw
     * ConcurrentModificationException.
     */
    fun filterMenuOptions(listMenu: ArrayList<MenuOption>, arrayOptions: IntArray?) {
        val iterator = listMenu.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            var flag = false
            if (arrayOptions != null) {
                for (i in arrayOptions) {
                    if (i == next.idOption) {
                        flag = true
                        break
                    }
                }
            }
            if (!flag) {
                iterator.remove()
            } else if (centerViewModel.virtualClassesEmpty && 1 == next.idOption) {
                iterator.remove()
            }
        }
    }

    /**
     * Updates the grid only when its adapter is a GridCenterAdapter; any other adapter, or a
     * different action, leaves the screen unchanged.
     */
    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.Zaltalin.TgApp.THERE_IS_A_NOTIFICATION" -> {
                    if (gridview_main_center.adapter is GridCenterAdapter) {
                        val adapter = gridview_main_center.adapter as GridCenterAdapter
                        // A null intent or a missing THERE_NOTIFICATIONS extra sets false, which
                        // clears the flag instead of leaving its last value.
                        adapter.hasNotifications.set(
                            intent?.getBooleanExtra(
                                "THERE_NOTIFICATIONS", false
                            ) ?: false
                        )
                        // The set alone does not redraw the grid; notifyDataSetChanged makes the
                        // adapter rebuild its cells with the new flag.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Uses GONE, unlike the INVISIBLE of option 8, so the content gives up its space while both
     * requests run; the observers handle the results.
     */
    fun refreshData() {
        frame_loading.visibility = View.VISIBLE
        layout_content.visibility = View.GONE
        centerViewModel.requestCenterOptions()
        centerViewModel.requestCenterContact()
    }
    /**
     * Shows a one-button dialog whose confirmation reloads the screen's data. message must not be
     * null, because the double-bang throws NullPointerException before the dialog is built.
     */
    fun showInfoDialog(
        title: String,
        message: String?
    ) {
        val ok = this@MainCenterFragment.getString(R.string.txt_ok)
        val data = DialogConfirmationDataSingleButton(
            title,
            message!!,
            ok,
            object : SingleButtonListener {
                override fun onConfirm() {
                    // The refresh runs on the main looper 200 ms after confirmation rather than
                    // inside the callback itself.
                    Handler(Looper.getMainLooper()).postDelayed({
                        refreshData()
                    }, 200)
                }
            }
        )
        val dialog = ConfirmationDialogFragment.newInstance(data)
        // The dialog goes to parentFragmentManager under the tag INFO_PERMISSION_DIALOG.
        dialog.show(parentFragmentManager, "INFO_PERMISSION_DIALOG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.container = container
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_center, container, false)
    }

    /**
     * Each removal pairs with a registration in onViewCreated, and all of them run before
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        centerViewModel.optionsMenu.removeObserver(optionsMenuObserver)
        centerViewModel.centerContacts.removeObserver(contactsObserver)
        centerViewModel.virtualClassesEvent.removeObserver(enabledObserver)
        centerViewModel.externalAppEvent.removeObserver(externalAppObserver)
        diaryViewModel.dietTodayLiveData.removeObserver(dietObserver)
        centerViewModel.errorMessage.removeObserver(messageObserver)
        activity?.unregisterReceiver(notificationReceiver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one after onViewCreated, so options and
        // contacts reload and the loading frame shows each time the screen comes back.
        refreshData()
    }

    /** A view of this screen, for the Java observers. */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
