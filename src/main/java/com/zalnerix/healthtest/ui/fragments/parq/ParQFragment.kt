/*
 * Presents the PAR-Q health questionnaire. After the view is inflated, the fragment keeps its
 * NavController, configures a fixed-size vertical RecyclerView and observes PARQ11TestData from
 * the view model, calling loadData() after subscribing. An analytics event is logged in onCreate.
 * Back closes the whole activity, retry opens settings, and onDestroyView unsubscribes before the
 * view goes away.
 */
package com.zalnerix.healthtest.ui.fragments.parq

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
import com.zalnerix.common.entities.api.healthtest.PARQ11TestData
import ui.header.HeaderListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import parq.ParQArgs
import app.healthtest.viewmodel.ParQViewModel

class ParQFragment : Fragment(), HeaderListener {

    private val viewModel: ParQViewModel by viewModel()

    @JvmField
    val navArgs: Lazy<ParQArgs> = navArgs()

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    private lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_par_q, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = view.findNavController()
        // setHasFixedSize(true) tells the RecyclerView that adapter content changes do not alter
        // its own size, so those changes need not trigger a re-layout of the list's parent.
        requireView().findViewById<RecyclerView>(R.id.recycler_par_q).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_par_q).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        viewModel.downloadData.observe(viewLifecycleOwner, dataObserver)
        viewModel.loadData()
    }

    /**
     * The observer's type parameter matches ParQViewModel.downloadData, which carries
     * PARQ11TestData rather than the DownloadTestData used by the other health screens.
     */
    private val dataObserver: Observer<PARQ11TestData?> = CallbackDispatcher(this)

    /**
     * This finishes the hosting activity instead of popping the navigation back stack. If the
     * fragment is detached, the call does nothing.
     */
    override fun onBack() {
        activity?.finish()
    }

    override fun onRetry() {
        // The check skips navigation unless the PAR-Q screen is current. Without it, a second
        // retry from settings would throw.
        if (navController.currentDestination?.id == R.id.parq_fragment) {
            navController.navigate(R.id.nav_to_settings)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "View_Health_Parq",
            null
        )
    }

    override fun onDestroyView() {
        // Detaching here keeps the reused observer from being attached to two view lifecycles when
        // the view is recreated.
        viewModel.downloadData.removeObserver(dataObserver)
        super.onDestroyView()
    }
}
