/*
 * A ParQ test result: each question paired with the member's boolean answer.
 */
package com.zalnerix.common.entities.api.healthtest

data class PARQ11TestData(val listQuestion: List<ParQ11Question>)

data class ParQ11Question(val question: String, val answer: Boolean)
