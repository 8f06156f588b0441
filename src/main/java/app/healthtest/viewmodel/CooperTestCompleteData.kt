/*
 * Pairs Cooper test data with the line chart drawn for it.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.cooperTest.CooperTestData

data class CooperTestCompleteData(
    val cooperTestData: CooperTestData,
    val lineChartData: LineChartData
)
