/*
 * Turns a Cooper test result into line-chart data with one date label and one distance point per
 * test, for at most four tests. The view model decides both the unit branch and the regional unit
 * label, so the same data is charted either as miles derived from meters or as raw meters.
 * CooperDataRequestJob creates the builder after a successful fetch and calls build once.
 */
package app.healthtest.viewmodel

import android.content.Context
import com.github.mikephil.charting.data.Entry
import chart.LineChartData
import chart.LineChartEntry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestItem
import com.zalnerix.common.utils.DateUtils
import formatting.DecimalFormatter

class CooperChartDataBuilder(
    private val testData: CooperTestData,
    private val viewModel: MeasureUnitViewModel,
    private val context: Context,
) {

    fun build(): LineChartData {
        // First four tests, ordered by date ascending.
        val chartData = testData.tests.take(4).sortedWith(CooperDateComparator())

        val xData = arrayListOf<String>()
        chartData.forEach { test -> xData.add(DateUtils.formatDate(test.date, context)) }

        val metrics = arrayListOf<Entry>()

        for (i in chartData.indices) {
            metrics.add(
                Entry(
                    i.toFloat(),
                    if (viewModel.usesImperialUnits()) {
                        // Imperial branch, for example 3000 meters: 3000 / 1000 = 3, times
                        // 0.621371 = 1.864113, formatted to "1.86" and parsed as 1.86f. The comma
                        // is swapped for a dot so toFloat can parse output that uses a comma
                        // decimal separator.
                        val meters = DecimalFormatter.format(
                            value = (chartData[i].meters / 1_000) * 0.621371,
                            decimals = 2
                        ).replace(",", ".")
                        meters.toFloat()
                    } else {
                        chartData[i].meters.toFloat()
                    }
                )
            )
        }

        val meterEntry = LineChartEntry(
            color = R.color.color_line_chart_default,
            entries = metrics,
            unit = viewModel.settingsRepository.getRegionalConfiguration().metersTextAlternative.orEmpty(),
            granuability = if (viewModel.usesImperialUnits()) {
                // The step is 5 for the small mile values and 500 for the much larger meter
                // values.
                5f
            } else {
                500f
            }
        )

        return LineChartData(
            xVals = xData,
            data = arrayListOf(meterEntry),
            colorText = R.color.text_color_chart,
            font = R.font.roboto_bold
        )
    }

    /**
     * Sorts by date ascending; compareValues places a null date before any non-null one.
     */
    internal class CooperDateComparator : Comparator<CooperTestItem> {
        override fun compare(o1: CooperTestItem, o2: CooperTestItem): Int {
            return compareValues(o1.date, o2.date)
        }
    }
}
