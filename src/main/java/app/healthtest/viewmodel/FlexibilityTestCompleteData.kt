/*
 * Carries fetched flexibility test data together with the chart built from it.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.flexibility.FlexibilityTestData

data class FlexibilityTestCompleteData(
    val flexibilityTestData: FlexibilityTestData,
    val lineChartData: LineChartData
)
