/*
 * Shows the user's flexibility test results in a vertical list and answers the header's back and
 * retry actions. onViewCreated caches the NavController, sets up the recycler and subscribes the
 * dispatcher observer to the view model's LiveData. Only then does it request the test, so the
 * result is not missed. onCreate records one analytics screen event per fragment creation.
 */
package com.zalnerix.healthtest.ui.fragments.flexibility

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
import flexibilityargs.FlexibilityTestFragmentArgs
import ui.header.HeaderListener
import kotlinx.android.synthetic.main.fragment_flexibility_test.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.FlexibilityTestCompleteData
import app.healthtest.viewmodel.FlexibilityTestViewModel

class FlexibilityTestFragment : Fragment(), HeaderListener {

    /**
     * Assigned in onViewCreated; calling onRetry before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController
    val viewModel: FlexibilityTestViewModel by viewModel()
    /**
     * Holds the lazy delegate object itself, not the parsed arguments; reading its value parses
     * them from the fragment's arguments bundle.
     */
    @JvmField
    val args = navArgs<FlexibilityTestFragmentArgs>()
    private val uiStateObserver: Observer<FlexibilityTestCompleteData?> = CallbackDispatcher(this)

    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        // Item changes do not alter the list's own size, so the recycler skips re-measuring
        // itself.
        recycler_flexibility_test.setHasFixedSize(true)
        recycler_flexibility_test.layoutManager = LinearLayoutManager(context)
        // Tied to the view lifecycle, so delivery stops when the view is destroyed even before the
        // explicit removal below.
        viewModel.flexibilityLiveData.observe(viewLifecycleOwner, uiStateObserver)
        viewModel.getMyFlexibilityTest(requireContext())
    }

    override fun onBack() {
        // When the fragment is detached, activity is null and back does nothing.
        activity?.apply {
            finish()
        }
    }

    override fun onRetry() {
        with(navController) {
            // Navigates only from the flexibility destination; any other destination, or none, is
            // ignored.
            when (currentDestination?.id) {
                R.id.flexibility_fragment -> {
                    navigate(R.id.nav_to_settings)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("View_Health_Flexibilidad", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_flexibility_test, container, false)
    }

    override fun onDestroyView() {
        viewModel.flexibilityLiveData.removeObserver(uiStateObserver)
        super.onDestroyView()
    }
}
