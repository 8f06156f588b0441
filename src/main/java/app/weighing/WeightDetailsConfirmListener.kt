/*
 * Click handler that shows the confirmation loader and then asks the details view model to save
 * the weight, in that order.
 */
package app.weighing

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.health.ui.fragments.WeightDetailsFragment

class WeightDetailsConfirmListener(val fragment: WeightDetailsFragment) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.showConfirmationLoader()
        fragment.viewModel.saveWeight()
    }
}
