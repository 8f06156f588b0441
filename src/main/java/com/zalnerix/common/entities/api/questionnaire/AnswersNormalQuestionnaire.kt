package com.zalnerix.common.entities.api.questionnaire

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

/** A member's answers to a questionnaire; id is the stored answer set's id, which an update sends back. */
data class AnswersNormalQuestionnaire(
    val id: Int = 0,
    val idMemberQuestionnaire: Int,
    val idQuestionnaire: Int,
    val idMember: Int,
    val formResponse: List<FormMapper.FormResponse>
)
