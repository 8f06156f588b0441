/*
 * Shows the Rockport test screen. When the view is created, it sets up a vertical list and
 * subscribes a dispatcher built around this fragment to the view model's result data. It then asks
 * the view model to load the test data using the current context. The header's retry opens
 * settings and back closes the activity. The subscription is removed when the view is torn down.
 */
package com.zalnerix.healthtest.ui.fragments.rockport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.ui.CallbackDispatcher
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import ui.header.HeaderListener
import kotlinx.android.synthetic.main.fragment_rockport_test.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import rockport.RockportArgs
import app.healthtest.viewmodel.RockportTestCompleteData
import app.healthtest.viewmodel.RockportTestViewModel

class RockportTestFragment : Fragment(), HeaderListener {

    /**
     * Assigned in onViewCreated, so onRetry must not run before a view exists or the lateinit
     * access throws.
     */
    private lateinit var navController: NavController
    private val viewModel: RockportTestViewModel by viewModel()
    @JvmField
    val navArgs: Lazy<RockportArgs> = navArgs()

    /**
     * Returns null before onCreateView and after the view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * One observer instance lives as long as the fragment and is reattached to each new view
     * lifecycle.
     */
    private val resultObserver: Observer<RockportTestCompleteData?> = CallbackDispatcher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment instance, not again when only the view is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_RockPort", null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_rockport_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        recycler_rockport_test.setHasFixedSize(true)
        recycler_rockport_test.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.result.observe(viewLifecycleOwner, resultObserver)

        // The observer is already attached, so a result produced by this request reaches the
        // current view.
        viewModel.getRockportTestData(context = requireContext())
    }

    override fun onRetry() {
        // Navigates only while this fragment is the current destination, because the action may
        // not be defined from another destination and navigate would throw.
        if (navController.currentDestination?.id == R.id.rockport_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

    override fun onBack() {
        // Closes the host activity instead of popping the back stack, and does nothing once the
        // fragment is detached.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Detached explicitly so the same observer field can be registered again with the next
        // view's lifecycle owner.
        viewModel.result.removeObserver(resultObserver)
        super.onDestroyView()
    }
}
