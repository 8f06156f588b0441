// Stand-in for Google Fit (play-services-fitness, not served here): the member's Fit history on this device, kept in
// memory. Data points and sessions go in with insertData / insertSession and are read back by time range.
@file:Suppress("PackageDirectoryMismatch")

package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.Bucket
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.result.DataReadResponse
import com.google.android.gms.fitness.result.SessionReadResponse
import java.util.concurrent.TimeUnit

object Fitness {
    private val history = HistoryClient()
    private val sessions = SessionsClient()

    /**
     * The context is ignored and no account is needed, so every call gets the same in-memory
     * history.
     */
    @JvmStatic
    fun getHistoryClient(context: Context): HistoryClient = history

    @JvmStatic
    fun getSessionsClient(context: Context): SessionsClient = sessions
}

class HistoryClient internal constructor() {
    private val points = mutableListOf<DataPoint>()

    @Synchronized
    fun insertData(dataSet: DataSet) { points.addAll(dataSet.dataPoints) }

    /** The points that start in [start, end), in one bucket. */
    @Synchronized
    fun readData(start: Long, end: Long, unit: TimeUnit): DataReadResponse {
        // The response comes back directly, with no account or permission check; Google Fit's
        // readData takes a DataReadRequest and returns a Task.
        val from = unit.toMillis(start)
        val to = unit.toMillis(end)
        val inRange = points.filter { it.getStartTime(TimeUnit.MILLISECONDS) in from until to }
        return DataReadResponse(listOf(Bucket(listOf(DataSet(inRange)))))
    }
}

class SessionsClient internal constructor() {
    private val sessions = mutableListOf<Pair<Session, List<DataSet>>>()

    @Synchronized
    fun insertSession(session: Session, dataSets: List<DataSet>) { sessions.add(session to dataSets) }

    /** The sessions that end in [start, end), with their data. */
    @Synchronized
    fun readSession(start: Long, end: Long, unit: TimeUnit): SessionReadResponse {
        val from = unit.toMillis(start)
        val to = unit.toMillis(end)
        return SessionReadResponse(sessions.filter { it.first.getEndTime(TimeUnit.MILLISECONDS) in from until to })
    }
}

/** The Fit data types the app reads, as one set of permissions to ask for. */
class FitnessOptions(val dataTypes: List<com.google.android.gms.fitness.data.DataType>)
