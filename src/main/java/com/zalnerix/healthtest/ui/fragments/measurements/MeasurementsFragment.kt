/*
 * Lists the user's body measurements and reloads them when a header tab is picked, forwarding the
 * tab position to the view model. onViewCreated caches the NavController, prepares the recycler
 * and subscribes the dispatcher observer to measurementsState. It then triggers the first load, so
 * the observer is in place before any result is posted. Back closes the hosting activity. Retry
 * navigates to settings only from the measurements destination, and onCreate logs a screen-view
 * analytics event.
 */
package com.zalnerix.healthtest.ui.fragments.measurements

import healthtest.adapters.HealthTestMeasurementsAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.dispatch.CallbackDispatcher
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import ui.header.TabHeaderListener
import kotlinx.android.synthetic.main.fragment_measurements.*
import measurementsargs.MeasurementsFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.MeasurementsCompleteData
import app.healthtest.viewmodel.MeasurementsViewModel

class MeasurementsFragment : Fragment(), TabHeaderListener<Int> {
    private lateinit var navController: NavController
    @JvmField
    var adapter: HealthTestMeasurementsAdapter? = null
    val viewModel: MeasurementsViewModel by viewModel()
    @JvmField
    val args = navArgs<MeasurementsFragmentArgs>()

    private val uiStateObserver: Observer<MeasurementsCompleteData?> = CallbackDispatcher(this)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        recycler_measurements_info.layoutManager = LinearLayoutManager(requireContext())
        recycler_measurements_info.setHasFixedSize(true)
        // Bound to viewLifecycleOwner, so a recreated view gets a fresh subscription and receives
        // the latest state again.
        viewModel.measurementsState.observe(viewLifecycleOwner, uiStateObserver)
        // Initial load for the default view; tab changes go through onSelected instead.
        viewModel.getMeasurements(requireContext())
    }

    override fun onRetry() {
        with(navController) {
            // A null destination or any destination other than measurements leaves navigation
            // untouched.
            when (currentDestination?.id) {
                R.id.measurements_fragment -> {
                    navigate(R.id.nav_to_settings)
                }
            }
        }
    }

    override fun onSelected(position: Int) {
        // The tab position is passed through unchanged; the view model decides what each index
        // loads.
        viewModel.getMeasurementsData(requireContext(), position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_Health_Mediciones", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_measurements, container, false)
    }

    override fun onBack() {
        // Finishes the whole hosting activity rather than popping this fragment from the back
        // stack.
        activity?.apply {
            finish()
        }
    }

    override fun onDestroyView() {
        // Removing the observer by instance undoes exactly the registration made in onViewCreated.
        viewModel.measurementsState.removeObserver(uiStateObserver)
        super.onDestroyView()
    }
}
