/*
 * Keeps the ViewPager2 in MainTimetableBookingFragment in step with the tab layout by moving the
 * pager to the selected tab's position; unselect and reselect do nothing.
 */
package app.booking.reservations

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.timetablebooking.ui.fragment.MainTimetableBookingFragment

class TimetableTabSelectedListener(
	val fragment: MainTimetableBookingFragment
) : TabLayout.OnTabSelectedListener {
	override fun onTabSelected(tab: TabLayout.Tab) {
		// requireView throws if the fragment has no view when a tab is selected.
		fragment.requireView().findViewById<ViewPager2>(R.id.view_pager_timetable_booking).currentItem = tab.position
	}

	override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

	override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
