/*
 * Holds the add/replace screen's state: the active filter, the member's picks, the plan position,
 * and the fetched classes, sports and exercises. The fetched lists are vals, so the replace
 * methods refill them in place rather than swapping in new objects, and anyone holding those lists
 * sees the new contents. A data class copy shares the same lists, so a refill shows in both
 * copies.
 */
package com.zalnerix.common.entities.uimodel.training

import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.api.training.addreplace.ExercisesObjectiveFilterItem
import com.zalnerix.common.entities.api.training.addreplace.GetActivitiesAndSportsCenter
import com.zalnerix.common.entities.api.training.addreplace.Sport

/** What the add / replace screen shows (filtered exercises, classes and sports) and what the member picked. */
data class ElementsToAddOrReplace(
    var filterExerciseControl: FilterExerciseControl = FilterExerciseControl(),
    var elementsSelectedToAddOrReplace: ElementsSelectedToAddOrReplace = ElementsSelectedToAddOrReplace(),
    var elementsData: AddOrReplaceBasicData? = null,
    val activitiesAndSports: GetActivitiesAndSportsCenter = GetActivitiesAndSportsCenter(),
    val exerciseList: ArrayList<ExercisesObjectiveFilterItem> = arrayListOf(),
) {
    /**
     * Clearing and then adding keeps the same ArrayList instance inside activitiesAndSports.
     */
    fun replaceActivities(activities: ArrayList<Activity>) {
        activitiesAndSports.activities.clear()
        activitiesAndSports.activities.addAll(activities)
    }

    fun replaceSports(sports: ArrayList<Sport>) {
        activitiesAndSports.sports.clear()
        activitiesAndSports.sports.addAll(sports)
    }

    fun replaceExerciseList(exercises: List<ExercisesObjectiveFilterItem>) {
        // The list is copied first because exercises could be exerciseList itself; clearing before
        // copying would then leave it empty.
        val list = ArrayList(exercises)
        exerciseList.clear()
        exerciseList.addAll(list)
    }
}

/** The exercises, classes and sports picked to add, or the one picked to replace an exercise. */
data class ElementsSelectedToAddOrReplace(
    val exercisesSelected: MutableList<ExercisesObjectiveFilterItem> = mutableListOf(),
    val activitiesSelected: MutableList<Activity> = mutableListOf(),
    val sportsSelected: MutableList<Sport> = mutableListOf(),
)

/** The filter in use: type (0 classes and sports, 5..7 exercises), sub-filter (muscle group, 13 = sports), search text. */
data class FilterExerciseControl(
    var filterType: Int = 0,
    var subFilterId: Int = -1,
    var filterText: String? = null,
    var txtSubFilter: String? = null,
)
