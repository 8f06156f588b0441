/*
 * Result screen click handler that runs validation and save again on the manual weight entry
 * fragment when tapped.
 */
package app.weighing

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.health.ui.fragments.ManualRegisterWeightFragment

class ManualWeightRetryListener(val fragment: ManualRegisterWeightFragment) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.validateAndSave()
    }
}
