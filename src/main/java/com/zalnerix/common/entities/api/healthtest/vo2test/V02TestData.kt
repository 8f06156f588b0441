/*
 * VO2 test history: a JSON array of dated vo2 values.
 */
package com.zalnerix.common.entities.api.healthtest.vo2test

/** The member's VO2 tests, as the server lists them. */
class V02TestData : ArrayList<V02TestItem>()

data class V02TestItem(val date: String, val vo2: Double)
