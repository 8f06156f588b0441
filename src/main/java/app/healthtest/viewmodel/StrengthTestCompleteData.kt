/*
 * Holds a strength test's type, keys, items and line chart, and every field is reassignable.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.strengthtest.StrengthTestDataItem

data class StrengthTestCompleteData(
    var type: String,
    var keys: List<String>,
    var data: ArrayList<StrengthTestDataItem>,
    var lineData: LineChartData
)
