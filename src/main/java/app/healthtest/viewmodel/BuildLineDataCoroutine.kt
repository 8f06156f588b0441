/*
 * Turns a measurement list into line chart data. It keeps the first four items and orders them by
 * date. The x axis gets formatted date labels, and each point's height is the perimeter, converted
 * from centimetres unless the regional unit text is "cm". The same regional setting supplies the
 * series unit label.
 */
package app.healthtest.viewmodel

import android.content.Context
import chart.LineChartData
import chart.LineChartEntry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem
import com.zalnerix.common.utils.DateUtils
import com.github.mikephil.charting.data.Entry
import java.util.ArrayList

class BuildLineDataCoroutine(
    private val measurements: ArrayList<MeasurementsDataItem>,
    private val viewModel: MeasurementsViewModel,
    private val context: Context
) {
    suspend operator fun invoke(): LineChartData {
        /* Create the xEntries and yEntries of the line chart, with the points sorted by date */
        val xEntries = arrayListOf<String>()
        // take(4) keeps the first four items in their given list order before sorting, so a
        // six-item list plots items 0 to 3, whichever dates they hold.
        val listSortedPoints =
            measurements.take(4)
                .sortedBy { it.date }
        for (item in listSortedPoints) {
            xEntries.add(DateUtils.getDate(item.date, context))
        }

        val yEntries = arrayListOf<Entry>()
        // The x value is the point's position in the sorted list, not its date, so points sit
        // evenly spaced and line up with the labels in xEntries.
        for (index in listSortedPoints.indices) {
            // Perimeters are converted to inches when the regional unit is not "cm"
            var entry =
                when (viewModel.settingsRepository.getRegionalConfiguration().centimetersText) {
                    "cm" -> listSortedPoints[index].perimeter
                    else -> (listSortedPoints[index].perimeter) / 2.54
                }

            // For example, a perimeter of 100 with a unit text other than "cm" is plotted as 100 /
            // 2.54 ≈ 39.37.
            yEntries.add(
                Entry(
                    index.toFloat(),
                    entry.toFloat()
                )
            )
        }

        // The regional configuration is read again here, and a null unit text becomes an empty
        // label.
        return LineChartData(
            xVals = xEntries, data = arrayListOf(
                LineChartEntry(
                    color = R.color.color_line_chart_default,
                    entries = yEntries,
                    unit = viewModel.settingsRepository.getRegionalConfiguration().centimetersText.orEmpty()
                )
            ),
            colorText = R.color.text_color_chart,
            font = R.font.roboto_bold
        )
    }

}
