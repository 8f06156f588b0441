// Stand-in for Google Fit (see Fitness.kt): data types, fields, points, sets, buckets and sessions.
@file:Suppress("PackageDirectoryMismatch")

package com.google.android.gms.fitness.data

import java.util.concurrent.TimeUnit

class Field private constructor(val name: String) {
    companion object {
        @JvmField val FIELD_STEPS = Field("steps")
        @JvmField val FIELD_DURATION = Field("duration")
        @JvmField val FIELD_DISTANCE = Field("distance")
        @JvmField val FIELD_BPM = Field("bpm")
        @JvmField val FIELD_CALORIES = Field("calories")
    }
}

class DataType private constructor(val name: String, val field: Field) {
    companion object {
        @JvmField val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", Field.FIELD_STEPS)
        @JvmField val TYPE_MOVE_MINUTES = DataType("com.google.active_minutes", Field.FIELD_DURATION)
        @JvmField val TYPE_DISTANCE_DELTA = DataType("com.google.distance.delta", Field.FIELD_DISTANCE)
        @JvmField val TYPE_HEART_RATE_BPM = DataType("com.google.heart_rate.bpm", Field.FIELD_BPM)
        @JvmField val TYPE_CALORIES_EXPENDED = DataType("com.google.calories.expended", Field.FIELD_CALORIES)
    }
}

class Value(private val value: Float) {
    /**
     * Any value is truncated to an int here; in Google Fit, asInt on a float value throws
     * IllegalStateException.
     */
    fun asInt(): Int = value.toInt()
    fun asFloat(): Float = value
}

/** One reading of one type over [start, end) (milliseconds). */
class DataPoint(val dataType: DataType, private val start: Long, private val end: Long, private val value: Float) {
    fun getStartTime(unit: TimeUnit): Long = unit.convert(start, TimeUnit.MILLISECONDS)
    fun getEndTime(unit: TimeUnit): Long = unit.convert(end, TimeUnit.MILLISECONDS)
    /**
     * A field outside the point's type reads as 0 here; Google Fit throws IllegalArgumentException
     * instead.
     */
    fun getValue(field: Field): Value = Value(if (field == dataType.field) value else 0f)
}

class DataSet(val dataPoints: List<DataPoint>)

class Bucket(val dataSets: List<DataSet>)

/** A stretch of one activity ("walking", "sleep", ...) over [start, end) (milliseconds). */
class Session(val activity: String, private val start: Long, private val end: Long) {
    fun getStartTime(unit: TimeUnit): Long = unit.convert(start, TimeUnit.MILLISECONDS)
    fun getEndTime(unit: TimeUnit): Long = unit.convert(end, TimeUnit.MILLISECONDS)
}
