/*
 * Handles a dialog button click by attaching a loading observer to the fragment's view lifecycle,
 * then asking the view model to load the onboarding tasks.
 */
package app.induction

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.bravevan.ui.fragments.BraveVanListFragment

class BraveVanStartupListener(
        private val fragment: BraveVanListFragment
) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.viewModel.loading.observe(fragment.viewLifecycleOwner,
                BraveVanObserver(fragment, INDUCTION_LOADING))
        fragment.viewModel.loadOnBoardingTasks()
    }
}
