/*
 * Lists the muscle groups the exercise filter offers, each pairing the server's group id with the
 * string resource of its label, and through ResourceItem any generic list can show or sort them by
 * that label.
 */
package com.zalnerix.common.utils

import com.proyecto.sportlifeperu.R

/** The exercise filter's muscle groups (the server's idGroupMuscle), all of them first (-1: no group, as the filter reads it). */
enum class MuscleGroup(val id: Int, val nameRes: Int) : ResourceItem {
    /**
     * Declared first so it leads any list built from values(); its id -1 matches no server group.
     */
    ALL(-1, R.string.txt_all_exercises),
    LOWER_BACK(1, R.string.txt_muscle_lower_back),
    TRAPEZIUS(2, R.string.txt_muscle_trapezius),
    SHOULDERS(3, R.string.txt_muscle_shoulders),
    CHEST(4, R.string.txt_muscle_chest),
    ABDOMINALS(5, R.string.txt_muscle_abdominals),
    OBLIQUES(6, R.string.txt_muscle_obliques),
    BICEPS(7, R.string.txt_muscle_biceps),
    TRICEPS(8, R.string.txt_muscle_triceps),
    FOREARM(9, R.string.txt_muscle_forearm),
    BACK(10, R.string.txt_muscle_back),
    /**
     * The server ids are not consecutive (11 and 16 have no entry), so look groups up by id, never
     * by ordinal.
     */
    QUADRICEPS(12, R.string.txt_muscle_quadriceps),
    GLUTES(13, R.string.txt_muscle_glutes),
    HAMSTRINGS(14, R.string.txt_muscle_hamstrings),
    ADDUCTORS(15, R.string.txt_muscle_adductors),
    CALVES(17, R.string.txt_muscle_calves),
    NECK(18, R.string.txt_muscle_neck);

    override val textRes: Int get() = nameRes
}
