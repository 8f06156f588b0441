/*
 * Pairs blood pressure summary info with the line chart built from it.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.uimodel.healthtest.BloodPressureInfo

data class BloodPressureTestCompleteData(
    val info: BloodPressureInfo,
    val lineChartData: LineChartData
)
