/*
 * Mutable header state with isEmpty false and no chart by default.
 */
package ui.header

import chart.LineChartData

data class HeaderTestData(
    var title: String,
    var listener: HeaderListener,
    var isEmpty: Boolean = false,
    var lineChartData: LineChartData? = null
)
