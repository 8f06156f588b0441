/*
 * Pairs Rockport test data with its vo2max line chart. As a plain class, it has no generated
 * equals or copy.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.rockportTest.RockportTestData

class RockportTestCompleteData(
    val rockportTestData: RockportTestData,
    val lineChartData: LineChartData
)
