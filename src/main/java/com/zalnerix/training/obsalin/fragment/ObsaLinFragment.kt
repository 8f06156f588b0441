/*
 * Lists workout templates, lets the user filter them and opens the sessions of a chosen template.
 * Two observers, indexed 0 and 1, follow the view model's workouts data and filtered templates
 * while the view exists. The headers request is sent after both are registered, on every view
 * creation. Filter changes come back to the fragment through a runnable posted after a short
 * delay, and selecting a template navigates with its id.
 */
package com.zalnerix.training.obsalin.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.obsalin.Template
import kotlinx.android.synthetic.main.fragment_self_training.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.obsalin.observers.ActionToObsaLinListSessions
import app.obsalin.observers.ObsaLinFilterRunnable
import app.obsalin.observers.ObsaLinObserver
import app.obsalin.ui.ObsaLinActions
import app.obsalin.ui.ObsaLinAdapter
import app.obsalin.viewmodel.ObsaLinViewModel

class ObsaLinFragment : Fragment(), ObsaLinActions {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // ADAPTERS
    @JvmField var adapter: ObsaLinAdapter? = null

    // VIEWMODEL
    val viewModel by viewModel<ObsaLinViewModel>()

    // OBSERVERS
    private val modelObserver = ObsaLinObserver(this, DEFAULT_INDEX)
    /**
     * modelObserver (index 0) handles obsaLinModel and templatesObserver (index 1) handles
     * templates; keep the indices and the registrations paired.
     */
    private val templatesObserver = ObsaLinObserver(this, DEFAULT_INDEX + 1)

    // NAVIGATION
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_self_training, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        recycler_self_training.apply {
            setHasFixedSize(true)
        }

        // OBSERVERS
        viewModel.workoutsLiveData.observe(viewLifecycleOwner, modelObserver)
        viewModel.filteredTemplates.observe(viewLifecycleOwner, templatesObserver)

        // Called in each onViewCreated, so coming back from the sessions screen with a recreated
        // view fetches the headers again.
        viewModel.getWorkoutHeaders()
    }

    override fun onFilterCleared() {
        // Clearing the filter leaves the screen instead of showing an unfiltered list.
        activity?.onBackPressed()
    }

    override fun onFilterChanged(position: Int, filterName: String) {
        // Each change posts its own runnable to the main thread 200 ms later. Earlier posts are
        // not cancelled, so several quick changes each run, in order.
        Handler(Looper.getMainLooper()).postDelayed(
            ObsaLinFilterRunnable(position, filterName, this), 200
        )
    }

    override fun onTemplateSelected(template: Template) {
        val direction = ActionToObsaLinListSessions(template.id)
        // Navigating from a destination that lacks this action throws, for example on a repeated
        // tap, so the action id from R is checked first.
        if (navController.currentDestination?.getAction(R.id.action_to_self_training_list_sessions) != null) {
            navController.navigate(direction)
        }
    }

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onDestroyView() {
        // Detached so the same observer fields can be registered again with the next view's
        // lifecycle owner.
        viewModel.workoutsLiveData.removeObserver(modelObserver)
        viewModel.filteredTemplates.removeObserver(templatesObserver)
        super.onDestroyView()
    }
}
