/*
 * Turns body-composition readings into a four-series line chart and stores it in the view model's
 * lineChartData. process builds the chart inside scope.async and awaits it at once, so the caller
 * suspends until the value is set. Each reading's list index becomes its x value, which keeps the
 * labels and all four series aligned. An empty values list yields empty labels and empty series.
 */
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
                val parts = it.date.split(" ")
                // Needs at least three space-separated parts, with the third at least three
                // characters long, or the indexing or substring throws; for example "5 of June"
                // becomes "5 JUN".
                labels.add("${parts[0]} ${parts[2].substring(0, 3).toUpperCase()}")
            }
            val weightData = arrayListOf<Entry>()
            val muscleData = arrayListOf<Entry>()
            val greaseData = arrayListOf<Entry>()
            val waterData = arrayListOf<Entry>()
            data.values.indices.forEach {
                weightData.add(Entry(it.toFloat(), data.values[it].weight))
                muscleData.add(Entry(it.toFloat(), data.values[it].muscle.toFloat()))
                greaseData.add(Entry(it.toFloat(), data.values[it].grease.toFloat()))
                waterData.add(Entry(it.toFloat(), data.values[it].water.toFloat()))
            }
            // Series order is weight, grease, muscle, water. Weight gets a lower bound of 20,
            // grease is fixed to 0–100, and muscle and water use the LineChartEntry defaults.
            LineChartData(
                xVals = labels,
                data = arrayListOf(
                    LineChartEntry(
                        color = R.color.color_weight_fit_quest,
                        entries = weightData,
                        granuability = 20f,
                        minValue = 20f
                    ),
                    LineChartEntry(
                        color = R.color.color_grease_fit_quest,
                        entries = greaseData,
                        granuability = 20f,
                        minValue = 0f,
                        maxValue = 100f
                    ),
                    LineChartEntry(
                        color = R.color.color_muscle_fit_quest,
                        entries = muscleData,
                    ),
                    LineChartEntry(
                        color = R.color.color_water_fit_quest,
                        entries = waterData,
                    )
                ),
                colorText = R.color.text_color_chart,
                font = R.font.roboto_bold
            )
        }.await()
    }
}
