/*
 * Result screen click handler that finishes the activity hosting the weight details fragment, and
 * does nothing once the fragment is detached.
 */
package app.weighing

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.health.ui.fragments.WeightDetailsFragment

class WeightDetailsCloseListener(val fragment: WeightDetailsFragment) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.activity?.finish()
    }
}
