/*
 * Displays the blood pressure test screen. It inflates its layout, gives the RecyclerView a
 * vertical linear layout, subscribes a CallbackDispatcher to the view model's result LiveData and
 * then calls loadTestData. onCreate records a screen view with Firebase Analytics, and
 * requireContext is valid there because the fragment is already attached. Back from the header
 * finishes the whole activity instead of popping a navigation entry. Retry opens settings through
 * the navController set in onViewCreated.
 */
package com.zalnerix.healthtest.ui.fragments.bloodpressure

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
import bloodpressureargs.BloodPressureTestFragmentArgs
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import ui.header.HeaderListener
import kotlinx.android.synthetic.main.fragment_blood_pressure_test.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.BloodPressureTestCompleteData
import app.healthtest.viewmodel.BloodPressureTestViewModel

class BloodPressureTestFragment : Fragment(), HeaderListener {
    override fun onBack() {
        activity?.finish()
    }

    private val viewModel by viewModel<BloodPressureTestViewModel>()
    @JvmField
    val args = navArgs<BloodPressureTestFragmentArgs>()

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)


    companion object {
        const val ZERO = 0
    }

    /**
     * Assigned in onViewCreated, so onRetry must not run before the view exists, or reading this
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_blood_pressure_test,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        recycler_blood_pressure_test.setHasFixedSize(true)
        recycler_blood_pressure_test.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        viewModel.result.observe(viewLifecycleOwner, stateObserver)
        viewModel.loadTestData(requireContext())
    }

    override fun onDestroyView() {
        // Detaches stateObserver before the superclass tears the view down.
        viewModel.result.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseEvent = FirebaseAnalytics.getInstance(requireContext())
        firebaseEvent.logEvent("View_Health_TensionArterial", null)
    }

    /**
     * Built when the fragment is constructed, so it already exists when onViewCreated subscribes
     * it, even though it is declared further down.
     */
    private val stateObserver: Observer<BloodPressureTestCompleteData?> = CallbackDispatcher(this)

    // Opens the settings screen only while this fragment is the current destination
    override fun onRetry() {
        // The guard keeps nav_to_settings from being used from another destination, where
        // NavController would reject the action.
        if (navController.currentDestination?.id == R.id.blood_pressure_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

}
