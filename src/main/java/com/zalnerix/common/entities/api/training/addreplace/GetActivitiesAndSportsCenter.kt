/*
 * Models for adding to a session or replacing an element in it: the centre's activities and
 * sports, the exercises filtered by objective, and the AddExercise and ReplaceExercise bodies. The
 * lists default to empty and most fields have defaults, and the items to pick from are Parcelable,
 * so they can be passed between screens in a Bundle.
 */
package com.zalnerix.common.entities.api.training.addreplace

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The centre's classes (activities) and sports that can go into a session or a log. */
data class GetActivitiesAndSportsCenter(
    val activities: ArrayList<Activity> = arrayListOf(),
    val sports: ArrayList<Sport> = arrayListOf(),
)

/**
 * A centre class; durationSeconds defaults to 0 when it is not given.
 */
@Parcelize
data class Activity(
    val id: Int = 0,
    val name: String = "",
    val photo: String? = null,
    val description: String? = null,
    val durationSeconds: Int = 0,
) : Parcelable

/**
 * A sport; image wraps a url that may be null, so both levels need a null check.
 */
@Parcelize
data class Sport(val id: Int = 0, val name: String = "", val image: Image? = null) : Parcelable

/**
 * An image wrapper whose url may be null.
 */
@Parcelize
data class Image(val url: String? = null) : Parcelable

/** An exercise that fits an objective, offered to add or to replace another. */
@Parcelize
data class ExercisesObjectiveFilterItem(
    val id: Int = 0,
    val exerciseId: Int = 0,
    val title: String = "",
    val description: String? = null,
    val image: Image? = null,
    val urlVideo: String? = null,
    val urlVideoCustom: String? = null,
    val idTypeObjetive: Int = 0,
    val groupMuscle: String = "",
    val groupMuscleSet: String? = null,
    val idGroupMuscle: Int = 0,
) : Parcelable

/**
 * Parses the JSON array of exercises filtered by objective.
 */
class ExercisesObjectiveFilterList : ArrayList<ExercisesObjectiveFilterItem>()

/** An activity (idActivity), sport (idSport) or exercise (idExercise) to add to a session's day. */
data class AddExercise(
    val idActivity: Int? = null,
    val idSport: Int? = null,
    val idExercise: Int? = null,
    val idWorkoutHeader: Int,
    val numberDay: Int,
    val numberWeek: Int,
    val comment: String? = null,
    val distance: Int = 0,
    val duration: Int = 0,
)

/** The exercise being replaced and the element that takes its place. */
data class ExerciseToBeReplace(
    val idExerciseDetail: Long,
    val idExercise: Int,
    val idActivity: Int?,
    val idSport: Int?,
    val idItineraryHeader: Int,
    val idItineraryDetail: Int,
    val idWorkoutDetail: Int,
)

/**
 * Replaces one exercise in the given workout header with the element that exerciseToBeReplace
 * describes.
 */
data class ReplaceExercise(val idWorkoutHeader: Int, val exerciseToBeReplace: ExerciseToBeReplace)
