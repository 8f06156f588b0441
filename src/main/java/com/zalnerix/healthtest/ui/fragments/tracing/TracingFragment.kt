/*
 * Shows the tracing screen. When the view is created, it sets up a vertical list and subscribes a
 * dispatcher built around this fragment to the view model's download data. It then asks the view
 * model for tracing data, a call that, unlike the other test screens, passes no context. The
 * header's retry opens settings and back finishes the activity. The subscription is removed on
 * view teardown.
 */
package com.zalnerix.healthtest.ui.fragments.tracing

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
import com.zalnerix.common.entities.api.healthtest.DownloadTestData
import ui.header.HeaderListener
import kotlinx.android.synthetic.main.fragment_tracing.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracing.TracingArgs
import app.healthtest.viewmodel.TracingViewModel

class TracingFragment : Fragment(), HeaderListener {

    /**
     * Assigned in onViewCreated, so onRetry must not run before a view exists or the lateinit
     * access throws.
     */
    private lateinit var navController: NavController
    private val viewModel: TracingViewModel by viewModel()
    @JvmField
    val navArgs: Lazy<TracingArgs> = navArgs()

    /**
     * Returns null before onCreateView and after the view is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * A single observer kept for the fragment's lifetime and bound anew to each view lifecycle.
     */
    private val downloadObserver: Observer<DownloadTestData?> = CallbackDispatcher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged once per fragment instance, not again when only the view is recreated.
        FirebaseAnalytics.getInstance(requireContext()).logEvent("View_Health_Seguimiento", null)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tracing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        recycler_tracing.setHasFixedSize(true)
        recycler_tracing.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        viewModel.downloadData.observe(viewLifecycleOwner, downloadObserver)

        // Called after observing, so data it produces is delivered to the current view.
        viewModel.getTracingData()
    }

    override fun onRetry() {
        // Navigates only while this fragment is the current destination, because the action may
        // not be defined from another destination and navigate would throw.
        if (navController.currentDestination?.id == R.id.tracing_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

    override fun onBack() {
        // Finishes the host activity instead of popping the back stack, and does nothing once the
        // fragment is detached.
        activity?.finish()
    }

    override fun onDestroyView() {
        // Detached explicitly so the same observer can be registered again with the next view's
        // lifecycle owner.
        viewModel.downloadData.removeObserver(downloadObserver)
        super.onDestroyView()
    }
}
