/*
 * A questionnaire's layout: pages hold questions whose type decides how their options are shown;
 * the nested types keep the names Question and Option inside QuestionnaireForm, apart from the
 * polls' Question.
 */
package com.zalnerix.common.entities.api.questionnaire

/** A questionnaire as the server sends it: pages of questions (type 1 text, 2 check + text, 3 check, 4 radio) and their options. */
data class QuestionnaireForm(
    val idQuestionnaire: Int,
    val name: String? = null,
    val pages: List<QuestionnairePage>
) {
    data class QuestionnairePage(val name: String? = null, val description: String? = null, val questions: List<Question>)

    /**
     * required defaults to true when a question is built without it.
     */
    data class Question(
        val idQuestion: Int,
        val title: String,
        val type: Int,
        val required: Boolean = true,
        val options: List<Option>
    )

    data class Option(val idOption: Int, val text: String)
}
