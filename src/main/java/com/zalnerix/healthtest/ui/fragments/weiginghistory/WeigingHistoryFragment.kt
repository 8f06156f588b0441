/*
 * Shows the weighing history as a tabbed chart list and lets the user delete single measures.
 * onViewCreated sets up the vertical list, binds view-model LiveData to WeightHistoryObserver
 * instances and requests the history for the selected tab. A tab change asks the view model for
 * another details type. A confirmed delete hides the list, shows the loading frame and asks the
 * view model to remove the entry, and the result comes back through loadingObserver. Views are
 * looked up once per view lifetime through viewCache.
 */
package com.zalnerix.healthtest.ui.fragments.weiginghistory

import healthtest.adapters.MeasureActionListener
import healthtest.adapters.WeightHistoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import chart.LineChartData
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.common.entities.uimodel.commons.TypeResultScreen
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import ui.header.TabHeaderListener
import app.healthtest.viewmodel.WeightHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapters.multi.ResultScreenFragment
import app.weighthistory.ui.WeightHistoryArgs
import app.weighthistory.ui.WeightHistoryObserver

class WeigingHistoryFragment :
    Fragment(),
    TabHeaderListener<Int> {

    val viewModel: WeightHistoryViewModel by viewModel()

    private lateinit var navController: NavController
    /**
     * Caches findViewById results by id; getOrPut treats a stored null as missing, so a lookup
     * made before the view exists is retried instead of kept.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    private fun findViewCached(id: Int): View? {
        return viewCache.getOrPut(id) {
            view?.findViewById<View>(id)
        }
    }

    @JvmField
    val args: Lazy<WeightHistoryArgs> = navArgs()

    fun findCachedViewById(id: Int): View? = findViewCached(id)

    /** The removal's result: true reloads the history, false shows the error page. */
    private val loadingObserver: Observer<in Boolean?> = WeightHistoryObserver(this, 2)

    /** The selected type's chart: the first builds the list, later ones refill it. */
    private val detailsObserver: Observer<in Pair<WeightDataDetailsType, LineChartData>?> = WeightHistoryObserver(this, 1)

    @JvmField
    internal var adapter: WeightHistoryAdapter? = null

    /**
     * Shows a yes/no warning dialog for the tapped row, and only listener1 is set. On yes it swaps
     * the list for the loading frame before asking for the removal, so the spinner stays until
     * loadingObserver reports the result.
     */
    @JvmField
    val measureActionListener = MeasureActionListener { position ->

        ResultScreenFragment.newInstance(
            ResultData().apply {
                title = getString(R.string.txt_warning)
                subtitle = getString(R.string.txt_delete_measure)
                type = TypeResultScreen.DOUBLE_BUTTON_TEXT
                text1 = getString(R.string.txt_info_delete_measure)
                level = LevelResultScreen.WARNING
                textButton1 = getString(R.string.btn_txt_yes)
                textButton2 = getString(R.string.btn_txt_no)
                listener1 = object : ResultScreenFragment.ClickListener {
                    override fun onClick() {
                        (findViewCached(R.id.recycler_weight_info) as RecyclerView).isVisible = false
                        (findViewCached(R.id.frame_loading) as FrameLayout).isVisible = true
                        viewModel
                            .removeWeighingHistoryRegistry(position)
                    }
                }
            }
        ).also { it.show(parentFragmentManager, "DELETE_SCALE_DIALOG") }
    }

    /**
     * Only a true value reloads, with a null tab position; null and false do nothing.
     */
    private val successObserver = Observer<Boolean?> { isSuccess ->
        if (isSuccess == true) {
            viewModel.requestWeighingHistory(null, requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Logged in onCreate rather than onViewCreated, so a view recreated when the fragment
        // returns from the back stack does not log the event again.
        requireContext().let {
            FirebaseAnalytics
                .getInstance(it)
                .logEvent(
                    "View_Health_AnalisisCorporal",
                    null
                )
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_weiging_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = view.findNavController()

        (findViewCached(R.id.recycler_weight_info) as RecyclerView).layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        (findViewCached(R.id.recycler_weight_info) as RecyclerView).setHasFixedSize(true)

        // Tied to viewLifecycleOwner, so these observers stop receiving values once this view is
        // destroyed, and a recreated view registers them again.
        viewModel.loadingLiveData.observe(
            viewLifecycleOwner,
            loadingObserver
        )

        // An empty result reaches detailsObserver as null, so one observer handles both the empty
        // state and the filled state.
        viewModel.emptyLiveData.observe(viewLifecycleOwner) { detailsObserver.onChanged(null) }
        viewModel.weightDetailsLiveData.observe(viewLifecycleOwner, detailsObserver)
        loadMeasures()
    }

    fun loadMeasures() {

        (findViewCached(R.id.frame_loading) as FrameLayout).isVisible = true
        // adapter is null until the list is first built, so the first request passes a null tab
        // position and leaves the choice to the view model.
        viewModel.requestWeighingHistory(adapter?.selectedTabPosition, requireContext())
    }

    override fun onBack() {
        activity?.finish()
    }

    override fun onRetry() {
        // navigate throws when the action cannot be resolved from the current destination, so it
        // runs only while this fragment is the one shown.
        if (navController.currentDestination?.id == R.id.weiging_history_fragment)
            navController.navigate(
                R.id.nav_to_settings,
                null
            )
    }

    override fun onSelected(position: Int) {
        // The tab position indexes the enum's declaration order. Position 0 picks the first
        // WeightDataDetailsType constant, and a position past the last constant throws.
        viewModel.changeType(WeightDataDetailsType.values()[position], requireContext())
    }

    override fun onDestroyView() {
        viewModel.emptyLiveData.removeObserver(successObserver)
        viewModel.loadingLiveData.removeObserver(
            loadingObserver
        )
        viewModel.weightDetailsLiveData.removeObserver(detailsObserver)
        super.onDestroyView()
        // Cleared once the view is gone, so a recreated view never gets stale views of the old
        // layout from the cache.
        viewCache.clear()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
