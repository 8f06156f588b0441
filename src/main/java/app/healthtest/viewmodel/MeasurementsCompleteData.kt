/*
 * Bundles a measurement type, its keys, the raw measurement items and their line chart in one
 * mutable record.
 */
package app.healthtest.viewmodel

import chart.LineChartData
import com.zalnerix.common.entities.api.healthtest.measurements.MeasurementsDataItem

data class MeasurementsCompleteData(
  var type: Int,
  var keys: List<Int>,
  var data: ArrayList<MeasurementsDataItem>,
  var lineData: LineChartData
)
