package com.zalnerix.common.entities.api.questionnaire

/** The questionnaires offered to a member, each with the date it was completed on (null when still open). */
class StateQuestionnaire : ArrayList<StateQuestionnaireItem>()

data class StateQuestionnaireItem(
    val idQuestionnaire: Int,
    val name: String,
    val description: String? = null,
    val completedOn: String? = null
)
