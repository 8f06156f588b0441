package com.zalnerix.common.entities.api.healthtest

/**
 * The rating table of a test: column titles (identifiers) and each category with its range.
 */
data class TestLegend(
    val identifiers: List<String> = emptyList(),
    val categories: Map<String, String> = emptyMap()
)
