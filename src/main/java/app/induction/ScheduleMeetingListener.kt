/*
 * Handles a dialog button click by logging an analytics event, then going back through the host
 * activity; without an activity, nothing more happens after the log.
 */
package app.induction

import app.adapters.multi.ResultScreenFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.zalnerix.bravevan.ui.fragments.InductionBookingDetailFragment

class ScheduleMeetingListener(
        private val fragment: InductionBookingDetailFragment
) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("Evnt_Btn_ScheduleMeeting", null)
        fragment.activity?.onBackPressed()
    }
}
