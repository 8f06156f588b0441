/*
 * Loads a user's Rockport tests on the IO dispatcher and builds a one-line vo2max chart from up to
 * four of them. It then posts the raw data together with the chart into the view model's result. A
 * failed request posts null. An empty test list still posts data, with an empty chart.
 */
package app.healthtest.viewmodel

import android.content.Context
import chart.LineChartData
import chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestItem
import com.zalnerix.common.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class RequestRockportDataCoroutine(
    private val viewModel: RockportTestViewModel,
    private val context: Context
) {

    suspend fun run(scope: CoroutineScope) {
        // The user id lookup and the test request both run on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository.getRockportTest(
                viewModel.loginRepository.getUserId()
            )
        }

        // A failure clears the result
        if (result !is Result.Success) {
            if (result is Result.Failure) {
                viewModel.result.value = null
            }
            // A result that is neither Success nor Failure returns without touching result.
            return
        }
        val rockportData = result.data

        val lineChartData = withContext(scope.coroutineContext) {
            // The last four tests in list order are taken and then sorted by date, so the labels
            // and the points follow the same order.
            val tests = rockportData.tests.takeLast(4)
                .sortedWith(RockportDateComparator())
            val dates = arrayListOf<String>()
            tests.forEach { item ->
                dates.add(DateUtils.formatDate(item.date, context))
            }
            val entries = arrayListOf<Entry>()
            // Point i pairs with dates[i], and vo2max is converted to Float for the chart.
            for (i in tests.indices) {
                entries.add(
                    Entry(
                        i.toFloat(),
                        tests[i].vo2max.toFloat()
                    )
                )
            }
            arrayListOf(
                LineChartEntry(
                    color = R.color.color_line_chart_default,
                    entries = entries
                )
            ).let { allEntries ->
                LineChartData(
                    xVals = dates,
                    data = allEntries,
                    colorText = R.color.text_color_chart,
                    font = R.font.roboto_bold
                )
            }
        }

        // Set on the launching scope's dispatcher. The full test list is kept, not just the four
        // that are charted.
        viewModel.result.value = RockportTestCompleteData(rockportData, lineChartData)
    }

    class RockportDateComparator : Comparator<RockportTestItem> {
        override fun compare(p0: RockportTestItem, p1: RockportTestItem): Int {
            // A null date sorts before any non-null one.
            return compareValues(p0.date, p1.date)
        }
    }
}
