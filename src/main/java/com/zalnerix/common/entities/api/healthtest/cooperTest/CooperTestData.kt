/*
 * Cooper test results: dated distances in meters, rated against the shared TestLegend.
 */
package com.zalnerix.common.entities.api.healthtest.cooperTest

import com.zalnerix.common.entities.api.healthtest.TestLegend

data class CooperTestData(val tests: List<CooperTestItem>, val legend: TestLegend)

data class CooperTestItem(val date: String, val meters: Double)
