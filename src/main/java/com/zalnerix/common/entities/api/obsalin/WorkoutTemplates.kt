/*
 * Routine templates to choose from: a template's objective field points to an Objective's
 * idObjective, and AssignRoutine sends the chosen template's id as baseSessionId.
 */
package com.zalnerix.common.entities.api.obsalin

/** The routine templates a member may take, and the objectives they belong to. */
data class WorkoutTemplates(
    val objectives: List<Objective> = listOf(),
    val templates: List<Template> = listOf(),
)

data class Objective(val idObjective: Int = 0, val objective: String = "", val urlPhoto: String = "")

/** A routine template (its id is the base session id to assign) under an objective. */
data class Template(val id: Int = 0, val objective: Int = 0, val description: String = "")

/**
 * The request body that assigns a template to the member at a centre.
 */
data class AssignRoutine(val token: String, val centerId: Int, val baseSessionId: Int)
