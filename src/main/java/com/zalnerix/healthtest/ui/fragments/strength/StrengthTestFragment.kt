package com.zalnerix.healthtest.ui.fragments.strength

import healthtest.adapters.StrengthTestAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import strength.StrengthTestArgs
import app.healthtest.viewmodel.StrengthTestCompleteData
import app.healthtest.viewmodel.StrengthTestViewModel

class StrengthTestFragment : Fragment(), TabHeaderListener<String> {

    /**
     * This holds the list adapter. Only a Headers state assigns it, so Headers must arrive before
     * any Yearly or Progress state; otherwise the access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: StrengthTestAdapter
    private lateinit var navController: NavController
    private val viewModel: StrengthTestViewModel by viewModel()
    private val navArgs: StrengthTestArgs by navArgs()

    /**
     * Kept as a field so onDestroyView can remove this same instance. It is bound to
     * viewLifecycleOwner, so it runs only while recycler_strength_info exists.
     */
    private val stateObserver = Observer<StrengthTestCompleteData> {
        when (it) {
            is StrengthTestCompleteData.Yearly -> {
                binding.setStrengthWithYearlyData(it.data, navArgs.params.yearlyState, viewModel.genderFormat)
            }

            is StrengthTestCompleteData.Progress -> {
                binding.loadStrengthTests(it.data, it.category, viewModel.genderFormat, navArgs.params.yearlyState)
            }

            is StrengthTestCompleteData.Headers -> {
                // Each Headers state builds a fresh adapter, dropping any yearly or progress data
                // loaded into the previous one.
                binding = StrengthTestAdapter(it.data, this)
                recycler_strength_info.adapter = binding
            }

            is StrengthTestCompleteData.Error -> {
                showSnackBar(it.params.toString())
            }

            is StrengthTestCompleteData.Dismiss -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate, so it fires once per fragment instance, not on each view recreation.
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

        viewModel.requestData(context = requireContext())
    }

    override fun onSelected(tab: String) {
        // The adapter receives this fragment as its tab listener, so a tab pick comes back here
        // and reloads data for that type.
        viewModel.onStrengthTypeChange(type = tab, context = requireContext())
    }

    override fun onRetry() {
        // navigate() throws if the action is unknown from the current destination; the check
        // ignores retries after leaving this screen.
        if (navController.currentDestination?.id == R.id.strength_fragment) {
            navController.navigate(R.id.nav_to_settings, null, null)
        }
    }

    override fun onBack() {
        // Back closes the whole host activity instead of popping the navigation stack.
        activity?.finish()
    }

    override fun onDestroyView() {
        viewModel.state.removeObserver(stateObserver)
        super.onDestroyView()
    }
}
