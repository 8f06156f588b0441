/*
 * Presents the Cooper test screen. It inflates the layout, sets up a vertical RecyclerView,
 * observes the view model's state LiveData through a CallbackDispatcher and then calls
 * loadTestData. A Firebase Analytics screen event is logged on creation. Back finishes the
 * activity, and retry routes to settings only when this fragment is the current destination, using
 * the navController assigned in onViewCreated.
 */
package com.zalnerix.healthtest.ui.fragments.cooper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.dispatch.CallbackDispatcher
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import cooperargs.CooperTestFragmentArgs
import ui.header.HeaderListener
import kotlinx.android.synthetic.main.fragment_cooper_test.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.CooperTestCompleteData
import app.healthtest.viewmodel.MeasureUnitViewModel

class CooperTestFragment : Fragment(), HeaderListener {
    override fun onBack() {
        activity?.finish()
    }

    private lateinit var navController: NavController
    /**
     * This view model is public, so code holding the fragment can reach the Koin-provided
     * instance. It is still created only on first access.
     */
    val viewModel by viewModel<MeasureUnitViewModel>()
    @JvmField
    val args = navArgs<CooperTestFragmentArgs>()

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_cooper_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        recycler_cooper_test.setHasFixedSize(true)
        // context is non-null here because the view has just been created for an attached
        // fragment.
        recycler_cooper_test.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        // Loading starts only after the observer has been registered on state.
        viewModel.loadTestData(requireContext())
    }

    override fun onDestroyView() {
        // Uses the stateObserver field, so the instance removed here matches the one registered in
        // onViewCreated.
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseEvent = FirebaseAnalytics.getInstance(requireContext())
        firebaseEvent.logEvent("View_Health_TestCooper", null)
    }

    private val stateObserver: Observer<CooperTestCompleteData?> = CallbackDispatcher(this)

    // Opens the settings screen only while this fragment is the current destination
    override fun onRetry() {
        if (navController.currentDestination?.id == R.id.cooper_fragment) {
            // navigate throws if this action cannot be resolved from the current destination, and
            // the check above rules that case out.
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

}
