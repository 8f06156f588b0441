/*
 * Builds a one-series flexibility chart from up to four tests, plotting reach in centimetres, or
 * in inches when the view model asks for other units. Dates become labels through DateUtils, and
 * each point's x value is its position in the sorted list.
 */
package app.healthtest.viewmodel

import android.content.Context
import chart.LineChartData
import chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestItem
import com.zalnerix.common.utils.DateUtils
import formatting.DecimalFormatter

class FlexibilityLineChartCoroutine(
    private val data: FlexibilityTestData,
    private val viewModel: FlexibilityTestViewModel,
    private val context: Context
) {

    private fun sortOfCreatedAt(
        dataList: List<FlexibilityTestItem>
    ): List<FlexibilityTestItem> {
        // takeLast runs before sorting, so the items chosen are the last four in list order, which
        // are then ordered by date; fewer than four are all kept.
        return dataList.takeLast(4).sortedWith { o1, o2 ->
            compareValues(o1.date, o2.date)
        }
    }

    fun build(): LineChartData {
        val dataList = sortOfCreatedAt(data.tests)
        val labels = arrayListOf<String>()
        dataList.forEach { labels.add(DateUtils.formatDate(date = it.date, context = context)) }
        val dataPoints = arrayListOf<Entry>()
        dataList.indices.forEach {
            // Inches are rounded to one decimal by DecimalFormatter, and any comma is swapped for
            // a dot so toFloat can parse it; for example 30 cm gives 11.811 and then 11.8.
            dataPoints.add(
                Entry(
                    it.toFloat(), if (viewModel.usesNonCentimeterUnits()) {
                        // Convert centimetres to inches
                        DecimalFormatter.format(dataList[it].centimeters / 2.54, 1)
                            .replace(",", ".").toFloat()
                    } else dataList[it].centimeters.toFloat()
                )
            )
        }
        return LineChartData(
            xVals = labels,
            data = arrayListOf(
                LineChartEntry(
                    color = R.color.color_line_chart_default,
                    entries = dataPoints
                )
            ),
            colorText = R.color.text_color_chart,
            font = R.font.roboto_bold
        )
    }
}
