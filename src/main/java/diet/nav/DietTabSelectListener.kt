/*
 * Reacts to diet tab changes by logging an analytics event and reloading the member's diet for the
 * day chosen in the week calendar. The tab position is passed along to the view model.
 */
package diet.nav

import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.calendaritem.CalendarWeekSelector
import com.zalnerix.diet.ui.fragments.DietFragment

class DietTabSelectListener(private val fragment: DietFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Position 0 logs the training-day event; every other position logs the rest-day event.
        if (tab.position == 0)
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_Nutricion_VerDiaEntrenamiento", null)
        else
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_Nutricion_Ver_DiaDescando", null)

        // requireView throws if the fragment has no view when a tab is selected.
        val daySelected = fragment.requireView().findViewById<CalendarWeekSelector>(R.id.component_calendar_selector_diet)
            .daySelectedString
        // With no day selected in the calendar nothing is reloaded, though the event is still
        // logged.
        daySelected?.let {
            fragment.dietViewModel.getMemberDietDay(daySelected, false, tab.position)
        }
    }

}
