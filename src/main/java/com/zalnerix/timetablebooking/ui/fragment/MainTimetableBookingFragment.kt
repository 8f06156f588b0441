/*
 * Builds a tabbed booking screen: a timetable tab is always added, and a reservations tab only
 * when the member may book. The tab pages sit in a ViewPager2 whose swiping is off, so tab changes
 * come from the TabLayout. Both child fragments share one callback object that owns a single
 * loading dialog, opening, updating and closing it for them. View lookups go through
 * findCachedView, whose cache lives until onDestroyView clears it.
 */
package com.zalnerix.timetablebooking.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.ToolbarComponent
import app.adapters.multi.LoadingMessageDialogFragment
import app.settings.ui.ClickDispatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.booking.reservations.MainTimetableBookingFragmentArgs
import app.booking.reservations.MyReservationsFragment
import app.booking.reservations.TimetableBookingFragment
import app.booking.reservations.TimetableTabSelectedListener
import app.myreservations.SettingsViewModel
import app.tabs.TabsAdapter

class MainTimetableBookingFragment :Fragment() {
    lateinit var listTabs: ArrayList<Fragment>
    private val viewCache = mutableMapOf<Int, View?>()
    private val viewModel by viewModel<SettingsViewModel>()
    private val navArgs by navArgs<MainTimetableBookingFragmentArgs>()

    companion object{
        // Index 0 is the timetable tab, the only one always present.
        const val defaultTabIndex = 0
        const val STABILITY = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if the view is not attached to a NavController
        Navigation.findNavController(view)
        val toolbarComponent = findCachedView<ToolbarComponent>(R.id.toolbar_component)
        toolbarComponent.findViewById<ImageView>(R.id.iv_left_toolbar)
            .setOnClickListener(ClickDispatcher(this))

        // The booking action from the navigation arguments is handed to the timetable tab along
        // with the shared loading callback.
        val action = navArgs.timetableBookingAction
        listTabs = arrayListOf<Fragment>(TimetableBookingFragment().also {
            it.bookingAction = action
            it.pendingCancel = loadingListener
        })
        // Without booking permission the list keeps one fragment, and the second tab's view is
        // hidden but stays in the layout.
        if (viewModel.settingsRepository.getMemberPermission().canBook){
            listTabs.add(MyReservationsFragment().also { it.loadingDialog = loadingListener })
        }else{
            findCachedView<TabLayout>(R.id.tab_layout_timetable_booking).getTabAt(1)?.view?.visibility = View.INVISIBLE
        }

        // Each fragment is paired with an empty title before it goes to the adapter.
        findCachedView<ViewPager2>(R.id.view_pager_timetable_booking).adapter = TabsAdapter(this, ArrayList(listTabs.map { "" to it }))
        findCachedView<ViewPager2>(R.id.view_pager_timetable_booking).isUserInputEnabled = false
        findCachedView<TabLayout>(R.id.tab_layout_timetable_booking).let { tabLayout ->
            tabLayout.selectTab(tabLayout.getTabAt(defaultTabIndex), true)
            tabLayout.addOnTabSelectedListener(TimetableTabSelectedListener(this))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_timetable_booking, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    // Looks up a view by id and caches it until the view is destroyed
    fun<T: View> findCachedView(@IdRes id: Int): T =
        viewCache.getOrPut(id) { view?.findViewById<View>(id) } as T

    /**
     * Holds at most one dialog; null means nothing is showing.
     */
    private var loadingDialog: LoadingMessageDialogFragment? = null

    /**
     * This object is built when the fragment is constructed, so it already exists when
     * onViewCreated passes it to the child fragments.
     */
    private val loadingListener = object : LoadingMessageDialogFragment.MessageDialogCallback {
        // With no dialog showing, the message is dropped.
        override fun onMessage(message: String) {
            (loadingDialog?.findCachedViewById(R.id.tv_message_loading) as TextView?)?.text = message
        }

        // Clearing the reference lets the next onDismiss create a fresh dialog instead of reusing
        // a dismissed one.
        override fun onAccept() {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        // Despite its name this opens a loading dialog, first closing any open one so two never
        // stack.
        override fun onDismiss() {
            if (loadingDialog != null) onAccept()
            loadingDialog = LoadingMessageDialogFragment()
            loadingDialog?.show(parentFragmentManager, "DialogLoadingMessage")
        }
    }

}
