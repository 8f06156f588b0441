/*
 * Builds a fixed score table and a series of four dated readings, then hands them to the view
 * model so that two observers can render the table and the line chart. onViewCreated first
 * registers both observers on the view model's LiveData. It then starts the chart-data load in the
 * view model's coroutine scope and finally publishes the raw data. The observers receive each
 * value once the fragment is started. onDestroyView detaches both observers, using the same
 * instances that were registered.
 */
package com.zalnerix.healthtest.ui.fragments.belrimex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.belrimex.observers.BelriMexObserver
import androidx.lifecycle.viewModelScope
import chart.LineChartData
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexData
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexValue
import com.zalnerix.common.entities.uimodel.healthtest.PairTableData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.BelriMexViewModel

class BelriMexFragment : Fragment() {

    /**
     * Koin resolves the view model lazily on first access, and it stays scoped to this fragment.
     */
    private val viewModel : BelriMexViewModel by viewModel()
    /**
     * Each observer is created once per fragment instance, so onDestroyView can remove exactly the
     * object that was registered.
     */
    private val dataObserver: Observer<in BelriMexData?> = BelriMexObserver(this, 0)

    private val stateObserver: Observer<in LineChartData?> = BelriMexObserver(this, 1)

    /**
     * Returns null before onCreateView has produced a view and after the view is destroyed.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.belriMexData.observe(this, dataObserver)
        viewModel.lineChartData.observe(this, stateObserver)
        val belriMexData = BelriMexData(
            PairTableData(
                "",
                listOf(
                    Pair("Overall", "100"),
                    Pair("Lower body strength", "95"),
                    Pair("Lower body endurance", "90"),
                    Pair("Upper body strength", "105"),
                    Pair("Upper body endirance", "103"),
                    Pair("Explosive leg power", "155"),
                    Pair("Motor sensory control", "69"),
                    Pair("Speed Ability", "90"),
                    Pair("Cardio", "166")
                )
            ),
            listOf(
                BelriMexValue(100.9f, 65, 19, 52, "01 de julio 2020"),
                BelriMexValue(95.9f, 66, 18, 54, "10 de julio 2020"),
                BelriMexValue(90.9f, 65, 19, 55, "21 de julio 2020"),
                BelriMexValue(85.9f, 67, 20, 56, "24 de julio 2020")
            )
        )
        // Dispatchers.Main dispatches instead of running inline, so loadLineChartData starts only
        // after onViewCreated returns, which is after the raw data below is set. The job belongs
        // to the view model's scope, so it is cancelled only when the view model is cleared, not
        // when this view goes away.
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.loadLineChartData(belriMexData)
        }
        // Uses setValue, which must run on the main thread; onViewCreated always does.
        viewModel.belriMexData.value = belriMexData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fit_quest, container, false)
    }

    override fun onDestroyView() {
        // The observers were registered with the fragment as owner, which outlives its view, so
        // they are removed here explicitly.
        viewModel.lineChartData.removeObserver(stateObserver)
        viewModel.belriMexData.removeObserver(dataObserver)
        super.onDestroyView()
    }
}
