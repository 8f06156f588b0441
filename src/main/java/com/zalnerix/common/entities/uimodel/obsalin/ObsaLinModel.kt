/*
 * Turns the WorkoutTemplates response into ObsaLinModel rows by matching each template's objective
 * id to an objective.
 */
package com.zalnerix.common.entities.uimodel.obsalin

import com.zalnerix.common.entities.api.obsalin.Objective
import com.zalnerix.common.entities.api.obsalin.Template
import com.zalnerix.common.entities.api.obsalin.WorkoutTemplates

/** The self-training list: each objective with its templates (and the objective's photo URL beside each). */
data class ObsaLinModel(val rows: List<Pair<Objective, List<Pair<Template, CharSequence>>>>)

/**
 * Every objective yields a row, with an empty list if it has no templates. A template whose
 * objective id matches none is left out, and one matching two objectives appears under both. Each
 * objective scans the whole template list.
 */
object ObsaLinMapper {
    /** Groups the templates under their objective, in the server's order. */
    fun getWorkouts(data: WorkoutTemplates): ObsaLinModel = ObsaLinModel(
        data.objectives.map { objective ->
            objective to data.templates.filter { it.objective == objective.idObjective }
                .map { it to objective.urlPhoto as CharSequence }
        },
    )
}
