/*
 * Turns Google Fit data points into the profile's daily figures. The class only carries the
 * permission list that its fragment asks for; the arithmetic sits in stateless companion
 * functions. Each function filters by data type first, so one mixed list of points can go to all
 * of them and each reads only its own type. calculateTotal gathers heart-rate points from every
 * session of a read and averages them through calculateHeartRate.
 */
package app.tasks

import android.Manifest
import androidx.fragment.app.Fragment
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.result.SessionReadResponse
import java.util.concurrent.TimeUnit

/** The permissions that the profile's Google Fit values need, asked from [fragment]. */
class FitnessDataPointCalculator(val fragment: Fragment) {
    /**
     * A runtime permission, so the fragment must hold it before Fit activity data is read.
     */
    val permissions = listOf(Manifest.permission.ACTIVITY_RECOGNITION)

    /** Today's values from the Fit points (the profile's health tab). */
    companion object {
        // Adds FIELD_STEPS of step-count delta points only: deltas of 1200 and 300 give 1500, and
        // no such points give 0.
        fun calculateSteps(points: List<DataPoint>): Int =
            points.filter { it.dataType == DataType.TYPE_STEP_COUNT_DELTA }.sumOf { it.getValue(Field.FIELD_STEPS).asInt() }

        /** Minutes of activity. */
        fun calculateActiveTime(points: List<DataPoint>): Int =
            points.filter { it.dataType == DataType.TYPE_MOVE_MINUTES }
                .sumOf { TimeUnit.MILLISECONDS.toMinutes(it.getEndTime(TimeUnit.MILLISECONDS) - it.getStartTime(TimeUnit.MILLISECONDS)) }.toInt()

        /** Kilometres travelled (the points hold metres). */
        fun calculateDistance(points: List<DataPoint>): Double =
            points.filter { it.dataType == DataType.TYPE_DISTANCE_DELTA }.sumOf { it.getValue(Field.FIELD_DISTANCE).asFloat().toDouble() } / 1000

        /** The mean heart rate (bpm); 0 without readings. */
        fun calculateHeartRate(points: List<DataPoint>): Double =
            points.filter { it.dataType == DataType.TYPE_HEART_RATE_BPM }.map { it.getValue(Field.FIELD_BPM).asFloat().toDouble() }.average()
                .takeUnless { it.isNaN() } ?: 0.0

        /** The mean heart rate over the sessions read. */
        fun calculateTotal(result: SessionReadResponse): Double =
            calculateHeartRate(result.sessions.flatMap { session -> result.getDataSet(session, DataType.TYPE_HEART_RATE_BPM).flatMap { it.dataPoints } })
    }
}
