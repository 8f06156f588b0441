/*
 * Builds a two-series line chart for strength tests, with repetitions in one series and weight in
 * a second, for up to four tests labelled by date. Weight is converted from kilograms to pounds
 * whenever the regional centimeters label is anything other than "cm". The caller passes items
 * newest first, so taking four keeps the most recent ones, which are then put in ascending date
 * order for the x axis.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.github.mikephil.charting.data.Entry
import chart.LineChartData
import chart.LineChartEntry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem
import com.zalnerix.common.utils.DateUtils
import formatting.DecimalFormatter

class StrengthChartDataBuilder(
    private val items: List<StrengthTestDataItem>,
    private val viewModel: StrengthTestViewModel,
    private val context: Context,
) {

    fun build(): LineChartData {
        val xData = arrayListOf<String>()
        // First four tests, ordered by date ascending.
        val chartData = items.take(4).sortedWith(StrengthDateComparator())

        chartData.forEach { test -> xData.add(DateUtils.formatDate(test.dateTest, context)) }

        val reps = arrayListOf<Entry>()
        for (i in chartData.indices)
            reps.add(Entry(i.toFloat(), chartData[i].repetitions.toFloat()))

        val weight = arrayListOf<Entry>()

        for (i in chartData.indices) {
            // The unit choice keys off the length label: any value other than exactly "cm",
            // including null, takes the pound branch.
            val textMetricsValue = viewModel.settingsRepository.getRegionalConfiguration().centimetersText
            weight.add(
                Entry(
                    i.toFloat(),
                    if (textMetricsValue != "cm") {
                        // For example, 50 × 2.20462 = 110.231, formatted to one decimal as "110.2"
                        // and parsed as 110.2f once any comma is replaced by a dot.
                        val lessTwo = DecimalFormatter.format(chartData[i].weight * 2.20462, 1)
                            .replace(",", ".").toFloat()
                        lessTwo
                    } else {
                        val result = chartData[i].weight.toFloat()
                        result
                    }
                )
            )
        }

        val repsEntry = LineChartEntry(
            color = R.color.color_line_chart_default,
            entries = reps
        )

        // Weight is set apart from the reps series by rightDependency and a granuability of 20,
        // while reps keeps the LineChartEntry defaults.
        val weithEntry = LineChartEntry(
            color = R.color.color_line_chart_blue,
            entries = weight,
            rightDependency = true,
            granuability = 20f
        )

        return LineChartData(
            xVals = xData,
            data = arrayListOf(repsEntry, weithEntry),
            colorText = R.color.text_color_chart,
            font = R.font.roboto_bold
        )
    }

    internal class StrengthDateComparator : Comparator<StrengthTestDataItem> {
        override fun compare(o1: StrengthTestDataItem, o2: StrengthTestDataItem): Int {
            return compareValues(o1.dateTest, o2.dateTest)
        }
    }
}
