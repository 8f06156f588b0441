package com.zalnerix.common.entities.uimodel.healthtest

/** The latest reading (systolic, diastolic, pulse), the rating table and every reading. */
data class BloodPressureInfo(
    val systoticPressure: Float,
    val diastoticPressure: Float,
    val fcr: Float,
    val globalData: TableData,
    val values: ArrayList<BloodPressureValue>
)

data class BloodPressureValue(
    val systoticPressure: Float,
    val diastoticPressure: Float,
    val fcr: Float,
    val date: String
)

/** A table: column titles, then one row of values each. */
data class TableData(val titleValues: ArrayList<String>, val tableValues: ArrayList<TableValues>)

data class TableValues(val values: ArrayList<String>)
