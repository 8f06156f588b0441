/*
 * Shows the strength test screen, with tabs that switch the strength type. When the view is
 * created, it sets up a vertical list and subscribes a dispatcher built around this fragment to
 * the view model's state data. It then requests the initial data. Each tab selection sends the
 * chosen type back to the view model, which refreshes that same state stream. The header's retry
 * opens settings and back closes the activity. The subscription is removed when the view goes
 * away.
 */
package com.zalnerix.healthtest.ui.fragments.strength

import healthtest.adapters.StrengthTestAdapter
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
import ui.header.TabHeaderListener
import kotlinx.android.synthetic.main.fragment_strength_test.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import strength.StrengthArgs
import app.healthtest.viewmodel.StrengthTestCompleteData
import app.healthtest.viewmodel.StrengthTestViewModel

class StrengthTestFragment : Fragment(), TabHeaderListener<String> {

    /** The list's adapter: the first result builds it, later ones refill it. */
    @JvmField
    var adapter: StrengthTestAdapter? = null
    /**
     * Assigned in onViewCreated, so onRetry must not run before a view exists or the lateinit
     * access throws.
     */
    private lateinit var navController: NavController
    val viewModel: StrengthTestViewModel by viewModel()
    @JvmField
    val navArgs: Lazy<StrengthArgs> = navArgs()

    /**
     * Returns null before onCreateView and after the view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Outlives each view and is reattached to the new viewLifecycleOwner in every onViewCreated.
     */
    private val stateObserver: Observer<StrengthTestCompleteData?> = CallbackDispatcher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment instance, not again on view recreation.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Fuerza", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_strength_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        recycler_strength_info.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recycler_strength_info.setHasFixedSize(true)

        viewModel.state.observe(viewLifecycleOwner, stateObserver)

        // Requested after observing, so a state produced by this call reaches the current view.
        viewModel.requestData(context = requireContext())
    }

    override fun onSelected(tab: String) {
        // Passes the tab string through unchanged as the new type, and any resulting state arrives
        // through stateObserver rather than a return value.
        viewModel.onStrengthTypeChange(type = tab, context = requireContext())
    }

    override fun onRetry() {
        // Guarded so navigate runs only from this destination, where the action is expected to
        // exist; from elsewhere it could throw.
        if (navController.currentDestination?.id == R.id.strength_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

    override fun onBack() {
        // Finishes the host activity instead of popping the back stack, and does nothing once the
        // fragment is detached.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Removed before super so the long-lived observer can be observed again with the next
        // view's owner.
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
