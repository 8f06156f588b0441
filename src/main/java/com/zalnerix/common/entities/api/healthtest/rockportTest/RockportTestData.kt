/*
 * Rockport test results: dated vo2max values, with the shared TestLegend that rates them.
 */
package com.zalnerix.common.entities.api.healthtest.rockportTest

import com.zalnerix.common.entities.api.healthtest.TestLegend

data class RockportTestData(val tests: List<RockportTestItem>, val legend: TestLegend)

data class RockportTestItem(val date: String, val vo2max: Double)
