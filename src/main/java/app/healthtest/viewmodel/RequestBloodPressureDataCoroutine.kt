/*
 * Fetches a user's blood pressure tests on the IO dispatcher and turns them into a summary table,
 * a list of readings and a three-line chart. It then posts all of it into the view model's result.
 * The view model supplies both repositories and receives the outcome. A failed request or an empty
 * test list posts null instead. Chart points come from at most four readings, ordered by the
 * nested date comparator.
 */
package app.healthtest.viewmodel

import android.content.Context
import chart.LineChartData
import chart.LineChartEntry
import com.github.mikephil.charting.data.Entry
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureValue
import com.zalnerix.common.entities.uimodel.healthtest.TableData
import com.zalnerix.common.entities.uimodel.healthtest.TableValues
import com.zalnerix.common.utils.DateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class RequestBloodPressureDataCoroutine(
    private val context: Context,
    private val viewModel: BloodPressureTestViewModel
) {
    suspend fun run(scope: CoroutineScope) {
        // The user id lookup and the test request both run on the IO dispatcher. Afterwards,
        // withContext resumes on the caller's dispatcher.
        val result = withContext(Dispatchers.IO) {
            viewModel.healthTestRepository.getBloodPressureTest(
                viewModel.loginRepository.getUserId()
            )
        }

        // A failure clears the result
        if (result !is Result.Success) {
            if (result is Result.Failure) {
                viewModel.result.value = null
            }
            // A result that is neither Success nor Failure returns here and leaves result
            // unchanged.
            return
        }
        val data = result.data

        // Column headers for the summary table, in the order each row below fills them.
        val globalTitles = arrayListOf<String>().apply {
            add(context.getString(R.string.txt_categories))
            add(context.getString(R.string.txt_systotic_blood_pressure))
            add(context.getString(R.string.txt_diastotic_blood_pressure))
        }

        // Each legend category becomes one row with its key first and then its values. For
        // example, key K with values [a, b] gives the row [K, a, b].
        val globalTableValues = arrayListOf<TableValues>().apply {
            data.legend.categories.forEach { (key, value) ->
                with(arrayListOf(key)) {
                    addAll(value)
                    add(TableValues(this))
                }
            }
        }

        val globalTableData = TableData(
            titleValues = globalTitles,
            tableValues = globalTableValues
        )

        val bloodPressureValues = arrayListOf<BloodPressureValue>().apply {
            data.tests.forEach { test ->
                add(
                    BloodPressureValue(
                        systoticPressure = test.systolic,
                        diastoticPressure = test.diastolic,
                        fcr = test.fcr,
                        date = test.date
                    )
                )
            }
        }

        // This check runs after the table is built. With no tests, null is posted and no chart is
        // made.
        if (bloodPressureValues.isEmpty()) {
            viewModel.result.value = null
            return
        }

        // The headline pressures and fcr come from the last element in repository order, not from
        // the date-sorted chart list.
        val info = BloodPressureInfo(
            systoticPressure = with(bloodPressureValues.last()) { systoticPressure },
            diastoticPressure = with(bloodPressureValues.last()) { diastoticPressure },
            fcr = with(bloodPressureValues.last()) { fcr },
            globalData = globalTableData,
            values = bloodPressureValues
        )

        // Runs in the launching scope's context. For viewModelScope that is the main dispatcher,
        // where the LiveData value is later set.
        val lineChartData = withContext(scope.coroutineContext) {
            // The last four readings are taken in list order before sorting. With dates 5, 1, 3,
            // 2, 4, the chart shows 1, 2, 3, 4. Fewer than four readings are all kept.
            val values = info.values.takeLast(4)
                .sortedWith(BloodPressureDateComparator())
            val dates = arrayListOf<String>()
            val systoticPressure = arrayListOf<Entry>()
            val diastoticPressure = arrayListOf<Entry>()
            val fcr = arrayListOf<Entry>()

            // Each reading's index becomes its x value, so x 0 to 3 lines up with the label at the
            // same position in dates.
            for (i in values.indices) {
                dates.add(DateUtils.formatDate(values[i].date, context))
                systoticPressure.add(Entry(i.toFloat(), values[i].systoticPressure))
                diastoticPressure.add(Entry(i.toFloat(), values[i].diastoticPressure))
                fcr.add(Entry(i.toFloat(), values[i].fcr))
            }

            // The three series share the same x positions, and only the systolic one sets
            // granuability.
            arrayListOf<LineChartEntry>().also { listEntries ->
                listEntries.add(
                    LineChartEntry(
                        color = R.color.color_systotic_blood_pressure,
                        entries = systoticPressure,
                        granuability = 35.0f
                    )
                )
                listEntries.add(
                    LineChartEntry(
                        color = R.color.color_diastotic_blood_pressure,
                        entries = diastoticPressure
                    )
                )
                listEntries.add(
                    LineChartEntry(
                        color = R.color.color_pulse_blood_pressure,
                        entries = fcr
                    )
                )
            }.let {
                LineChartData(
                    xVals = dates,
                    data = it,
                    colorText = R.color.text_color_chart,
                    font = R.font.roboto_bold
                )
            }
        }

        viewModel.result.value = BloodPressureTestCompleteData(
            info = info,
            lineChartData = lineChartData
        )
    }

    class BloodPressureDateComparator : Comparator<BloodPressureValue> {
        override fun compare(p0: BloodPressureValue, p1: BloodPressureValue): Int {
            // compareValues places a null date before any non-null one and otherwise uses the
            // dates' natural order.
            return compareValues(p0.date, p1.date)
        }
    }
}
