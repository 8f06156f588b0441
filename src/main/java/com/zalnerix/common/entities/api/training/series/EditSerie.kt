/*
 * Series editing: EditSerie rows go in an EditSerieList, which is bundled with the observation and
 * execution type, and two small bodies update one of those. The fields the user edits are var, and
 * @JvmOverloads gives Java callers constructors that rely on the defaults.
 */
package com.zalnerix.common.entities.api.training.series

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One series of an exercise (or the data of a logged activity or sport). */
@Parcelize
data class EditSerie @JvmOverloads constructor(
    var datePerformed: String = "",
    var distance: Int = 0,
    var duration: Int = 0,
    val idWorkoutHeader: Int = 0,
    val id: Long = 0,
    var weight: Double = 0.0,
    val weightKg: Double = 0.0,
    var numberRepetition: String = "",
    var numberSeries: Int = 0,
    val heartRate: Int = 0,
    var rest: Int = 0,
    val rhythm: String? = null,
    var load: Double = 0.0,
    var intensity: Int = 0,
    var rpe: Long = 0,
) : Parcelable

/**
 * A JSON array of series.
 */
class EditSerieList : ArrayList<EditSerie>()

/** An exercise's series with its observation and execution type. */
data class EditSerieData(
    val editSerieList: EditSerieList = EditSerieList(),
    val observation: String? = null,
    val idTypeExecution: Int = 0,
)

/**
 * Body that changes the execution type.
 */
data class UpdateTypeExecution(val idTypeExecution: Int)

/**
 * Body that changes the observation text.
 */
data class UpdateObservationsSerie(val observations: String)
