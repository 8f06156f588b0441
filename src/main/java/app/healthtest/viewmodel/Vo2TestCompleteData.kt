/*
 * Holds a completed VO2 test's result together with the data for its line chart.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.vo2test.V02TestData

data class Vo2TestCompleteData(
    val vO2TestData: V02TestData,
    val lineChartData: LineChartData
)
