/*
 * Shows the VO2 test screen. It inflates the layout, gives its RecyclerView a vertical list
 * layout, attaches an observer to the view model's vo2LiveData and then starts loading through
 * loadTestData. onCreate logs a screen view to Firebase Analytics. Header callbacks either finish
 * the host activity or open settings. Opening settings needs navController, which is only assigned
 * in onViewCreated.
 */
package com.zalnerix.healthtest.ui.fragments.VO2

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
import ui.header.HeaderListener
import kotlinx.android.synthetic.main.fragment_v02_test.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.Vo2TestCompleteData
import app.healthtest.viewmodel.Vo2TestViewModel
import vo2args.VO2TestFragmentArgs

class VO2TestFragment : Fragment(), HeaderListener {
    override fun onBack() {
        activity?.finish()
    }

    private lateinit var navController: NavController
    /**
     * Koin supplies this view model lazily on first use, scoped to the fragment rather than to its
     * view.
     */
    private val viewModel by viewModel<Vo2TestViewModel>()
    @JvmField
    val args = navArgs<VO2TestFragmentArgs>()

    /**
     * Returns null whenever no view exists, that is before onCreateView or after onDestroyView.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    companion object {
        const val ZERO = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_v02_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()
        // A fixed size lets the list skip re-measuring itself when the adapter contents change.
        recycler_vO2_test.setHasFixedSize(true)
        recycler_vO2_test.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The subscription is tied to viewLifecycleOwner, so a recreated view gets a fresh one. It
        // is attached before loading starts.
        viewModel.vo2LiveData.observe(viewLifecycleOwner, stateObserver)
        viewModel.loadTestData(requireContext())
    }

    override fun onDestroyView() {
        viewModel.vo2LiveData.removeObserver(stateObserver)
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val firebaseEvent = FirebaseAnalytics.getInstance(requireContext())
        firebaseEvent.logEvent("View_Health_TestVO2", null)

    }

    /**
     * Kept as one field so that observe and removeObserver receive the same instance.
     */
    private val stateObserver: Observer<Vo2TestCompleteData?> = CallbackDispatcher(this)

    // Opens the settings screen only while this fragment is the current destination
    override fun onRetry() {
        if (navController.currentDestination?.id == R.id.vO2_fragment) {
            // Passing null arguments and NavOptions means the action's own defaults apply.
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }
    
}
