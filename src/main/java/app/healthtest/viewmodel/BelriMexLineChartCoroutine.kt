package app.healthtest.viewmodel

import chart.LineChartData
import chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.BelriMexData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class BelriMexLineChartCoroutine(
    private val viewModel: BelriMexViewModel,
    private val data: BelriMexData
) {

    suspend fun process(scope: CoroutineScope) {
        viewModel.lineChartData.value = scope.async {
            val labels = arrayListOf<String>()
            data.values.forEach {
                // Each date must split into at least three space-separated tokens, and the third
                // must have three or more characters, or this throws. For example "a b cdef" gives
                // the label "a CDE", using the default locale for the upper-casing.
                val parts = it.date.split(" ")
                labels.add("${parts[0]} ${parts[2].substring(0, 3).toUpperCase()}")
            }
            val weightData = arrayListOf<Entry>()
            val muscleData = arrayListOf<Entry>()
            val greaseData = arrayListOf<Entry>()
            val waterData = arrayListOf<Entry>()
            // X is the position in data.values, so point i of every series lines up with
            // labels[i].
            data.values.indices.forEach {
                weightData.add(Entry(it.toFloat(), data.values[it].weight))
                muscleData.add(Entry(it.toFloat(), data.values[it].muscle))
                greaseData.add(Entry(it.toFloat(), data.values[it].grease))
                waterData.add(Entry(it.toFloat(), data.values[it].water))
            }
            // Only the grease series is pinned to a 0–100 axis. Weight gets a floor of 20, and
            // muscle and water use the chart defaults.
            LineChartData(
                labels = labels,
                data = arrayListOf(
                    LineChartEntry(
                        colorRes = R.color.color_weight_fit_quest,
                        dataPoints = weightData,
                        axisSpace = 20f,
                        minAxis = 20f
                    ),
                    LineChartEntry(
                        colorRes = R.color.color_grease_fit_quest,
                        dataPoints = greaseData,
                        cubicMode = true,
                        axisSpace = 20f,
                        minAxis = 0f,
                        maxAxis = 100f
                    ),
                    LineChartEntry(
                        colorRes = R.color.color_muscle_fit_quest,
                        dataPoints = muscleData,
                        cubicMode = true
                    ),
                    LineChartEntry(
                        colorRes = R.color.color_water_fit_quest,
                        dataPoints = waterData,
                        cubicMode = true
                    )
                ),
                colorAxisText = R.color.text_color_chart,
                font = R.font.roboto_bold
            )
        }.await()
    }
}
