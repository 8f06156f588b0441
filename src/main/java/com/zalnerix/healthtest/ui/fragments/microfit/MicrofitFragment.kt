/*
 * Shows the Microfit health-test screen. onCreate logs a Firebase Analytics view event, and
 * onCreateView inflates the layout. onViewCreated stores the NavController, sets up a vertical
 * list, binds dataObserver to the view model's downloadData and then calls loadData(). The
 * HeaderListener callbacks either close the activity or open settings, and onDestroyView detaches
 * the observer.
 */
package com.zalnerix.healthtest.ui.fragments.microfit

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
import app.ui.MicrofitArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.MicrofitViewModel

class MicrofitFragment : Fragment(), HeaderListener {

    private val viewModel: MicrofitViewModel by viewModel()

    /**
     * The arguments are read lazily on first access, so reading them before the fragment has
     * arguments throws.
     */
    @JvmField
    val navArgs: Lazy<MicrofitArgs> = navArgs()

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_microfit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        requireView().findViewById<RecyclerView>(R.id.recycler_microfit).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_microfit).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The observer is attached before loadData() is called. Its owner is the view lifecycle,
        // so updates stop once this view is destroyed.
        viewModel.downloadData.observe(viewLifecycleOwner, dataObserver)
        viewModel.loadData()
    }

    private val dataObserver: Observer<DownloadTestData?> = CallbackDispatcher(this)

    override fun onBack() {
        activity?.finish()
    }

    override fun onRetry() {
        // Navigating with an action that the current destination does not define throws. This
        // check turns a repeated retry after settings is already shown into a no-op.
        if (navController.currentDestination?.id == R.id.microfit_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_Microfit",
            null
        )
    }

    override fun onDestroyView() {
        // The same observer instance is reused if the view is recreated, and LiveData refuses one
        // observer on two owners. It is therefore detached before the next onViewCreated.
        viewModel.downloadData.removeObserver(dataObserver)
        super.onDestroyView()
    }
}
