/*
 * Pairs a titled table of label/value string pairs with dated body-composition points; weight is a
 * Float, while muscle, grease and water are whole Ints.
 */
package com.zalnerix.common.entities.uimodel.healthtest

/** The fit-quest results: a table of scores and the body-composition values over time. */
data class BelriMexData(val tableData: PairTableData, val values: List<BelriMexValue>)

data class PairTableData(val title: String, val values: List<Pair<String, String>>)

data class BelriMexValue(val weight: Float, val muscle: Int, val grease: Int, val water: Int, val date: String)
