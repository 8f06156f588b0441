/*
 * Tab-header state like HeaderTestData, but isEmpty and lineChartData are required.
 */
package ui.header

import chart.LineChartData

data class TabHeaderTestData<T> (
    var title: String,
    var listener: TabHeaderListener<T>,
    var isEmpty:Boolean,
    var lineChartData: LineChartData?
)
