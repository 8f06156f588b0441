/*
 * Builds a one-series VO2 chart from up to four tests. Labels are DateUtils-formatted dates, and
 * each point's x value is its position in the date-sorted list.
 */
package app.healthtest.viewmodel

import android.content.Context
import chart.LineChartData
import chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestItem
import com.zalnerix.common.utils.DateUtils

class Vo2LineChartCoroutine(
    private val data: V02TestData,
    private val context: Context
) {

    private fun sortOfCreatedAt(
        dataList: List<V02TestItem>
    ): List<V02TestItem> {
        // The last four items in list order are taken first and only then sorted by date.
        return dataList.takeLast(4).sortedWith { o1, o2 ->
            compareValues(o1.date, o2.date)
        }
    }

    fun build(): LineChartData {
        // The test data itself is passed as the item list, so V02TestData is usable as a
        // List<V02TestItem>.
        val dataList = sortOfCreatedAt(data)
        val labels = arrayListOf<String>()
        dataList.forEach { labels.add(DateUtils.formatDate(date = it.date, context = context)) }
        val dataPoints = arrayListOf<Entry>()
        dataList.indices.forEach { dataPoints.add(Entry(it.toFloat(), dataList[it].vo2.toFloat())) }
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
