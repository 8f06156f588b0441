/*
 * Blood-pressure test data: three headline numbers, a TableData of string cells and a dated
 * BloodPressureValue per reading.
 */
package com.zalnerix.common.entities.uimodel.healthtest

/** The latest reading (systolic, diastolic, pulse), the rating table and every reading. */
data class BloodPressureInfo(
    val systoticPressure: Float,
    val diastoticPressure: Float,
    val fcr: Float,
    val globalData: TableData,
    val values: ArrayList<BloodPressureValue>
) {
    /** The names the tests' list reads the headline values and the table under. */
    val averageSystoticPressure get() = systoticPressure
    /**
     * Like averageSystoticPressure, this returns the stored field as is; nothing is averaged here.
     */
    val averageDiastoticPressure get() = diastoticPressure
    val averagePulsePressure get() = fcr
    /**
     * It is declared nullable, but globalData is not, so it never returns null.
     */
    val tableData: TableData? get() = globalData
}

data class BloodPressureValue(
    val systoticPressure: Float,
    val diastoticPressure: Float,
    val fcr: Float,
    val date: String
)

/** A table: column titles, then one row of values each. */
data class TableData(val titleValues: ArrayList<String>, val tableValues: ArrayList<TableValues>) {
    /**
     * headers and columns return titleValues and tableValues themselves; columns holds the rows,
     * one TableValues per row.
     */
    val headers get() = titleValues
    val columns get() = tableValues
}

data class TableValues(val values: ArrayList<String>)
