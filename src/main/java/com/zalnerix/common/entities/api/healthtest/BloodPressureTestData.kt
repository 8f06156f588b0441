/*
 * Blood-pressure history for charting: a legend of category ranges, plus the dated readings it
 * rates.
 */
package com.zalnerix.common.entities.api.healthtest

data class BloodPressureTestData(val legend: BloodPressureLegend, val tests: List<BloodPressureTestItem>)

/** Each category with its systolic and diastolic ranges. */
data class BloodPressureLegend(val categories: Map<String, List<String>>)

/**
 * One reading: systolic, diastolic and fcr as Float, with its date.
 */
data class BloodPressureTestItem(val systolic: Float, val diastolic: Float, val fcr: Float, val date: String)
