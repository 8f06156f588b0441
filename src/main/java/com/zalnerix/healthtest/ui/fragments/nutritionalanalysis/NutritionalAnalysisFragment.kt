/*
 * Drives the nutritional-analysis health-test screen. onCreate records an analytics view event
 * once per fragment instance. onViewCreated keeps the NavController for onRetry, gives the
 * RecyclerView a vertical layout manager, subscribes dataObserver to downloadData and only then
 * asks the view model to loadData(). Header callbacks finish the activity or go to settings, and
 * the subscription is removed again in onDestroyView.
 */
package com.zalnerix.healthtest.ui.fragments.nutritionalanalysis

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
import app.browser.NutritionalAnalysisArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.NutritionalAnalysisViewModel

class NutritionalAnalysisFragment : Fragment(), HeaderListener {

    private val viewModel: NutritionalAnalysisViewModel by viewModel()

    @JvmField
    val navArgs: Lazy<NutritionalAnalysisArgs> = navArgs()

    /**
     * Returns null whenever the view is absent, so it is only useful between onCreateView and
     * onDestroyView.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_nutritional_analysis, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController is a lateinit field. If onRetry runs before this assignment, it throws
        // UninitializedPropertyAccessException.
        navController = view.findNavController()
        requireView().findViewById<RecyclerView>(R.id.recycler_nutritional_analysis).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_nutritional_analysis).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // dataObserver is a property initialized at construction, so it already exists here even
        // though it is declared further down.
        viewModel.downloadData.observe(viewLifecycleOwner, dataObserver)
        viewModel.loadData()
    }

    private val dataObserver: Observer<DownloadTestData?> = CallbackDispatcher(this)

    override fun onBack() {
        activity?.finish()
    }

    override fun onRetry() {
        // Only the nutritional-analysis destination defines nav_to_settings here. Calling navigate
        // from any other destination would throw, so other destinations are skipped.
        if (navController.currentDestination?.id == R.id.nutritional_analysis_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireContext() is valid here because onCreate runs only after the fragment is
        // attached. Recreating the fragment logs the event again.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_AnalisisNutricional",
            null
        )
    }

    override fun onDestroyView() {
        // Removing the observer before the super call leaves the shared dataObserver free to be
        // bound to the next view lifecycle owner.
        viewModel.downloadData.removeObserver(dataObserver)
        super.onDestroyView()
    }
}
