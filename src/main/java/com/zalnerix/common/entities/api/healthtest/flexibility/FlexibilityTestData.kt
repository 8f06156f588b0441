/*
 * Flexibility test results: dated centimeter values, rated against the shared TestLegend.
 */
package com.zalnerix.common.entities.api.healthtest.flexibility

import com.zalnerix.common.entities.api.healthtest.TestLegend

data class FlexibilityTestData(val tests: List<FlexibilityTestItem>, val legend: TestLegend)

data class FlexibilityTestItem(val date: String, val centimeters: Double)
