// Stand-in for Google Fit (see Fitness.kt): the answers of a history read and of a sessions read.
@file:Suppress("PackageDirectoryMismatch")

package com.google.android.gms.fitness.result

import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Session

class DataReadResponse(val buckets: List<Bucket>)

class SessionReadResponse(private val read: List<Pair<Session, List<DataSet>>>) {
    val sessions: List<Session> get() = read.map { it.first }

    /** The data of session of the given type. */
    fun getDataSet(session: Session, dataType: DataType): List<DataSet> =
        read.first { it.first === session }.second.map { set -> DataSet(set.dataPoints.filter { it.dataType == dataType }) }
}
