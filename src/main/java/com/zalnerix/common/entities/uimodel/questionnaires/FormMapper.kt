/*
 * Converts a server questionnaire into mutable form objects and flattens them back into response
 * lists. getNormalForm builds the pages and addAnswers attaches stored responses. The result
 * functions then stamp each response with its question id. All of these steps change the same
 * CompleteForm in place.
 */
package com.zalnerix.common.entities.uimodel.questionnaires

import com.zalnerix.common.entities.api.questionnaire.AnswersNormalQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.QuestionnaireForm

/** A questionnaire as the form screens show it, the answers they collect, and the mapping to and from the server's shapes. */
object FormMapper {

    /**
     * The type values run from 1 to 4. FormQuestion keeps the raw Int in typeEnum, so a value
     * outside this range is carried without error.
     */
    enum class FormTypeEnum(val type: Int) {
        TEXT_COMPONENT(1),
        CHECK_TEXT_COMPONENT(2),
        CHECK_COMPONENT(3),
        RADIO_COMPONENT(4)
    }

    data class CompleteForm(val pages: ArrayList<FormPage>, var isCompleted: Boolean = false)

    data class FormPage(val namePage: String?, val descriptionPage: String?, val questions: ArrayList<FormQuestion>)

    /**
     * result stays null until answers are attached. A question is included by
     * getUpdateResultNormalForm only after update has been set to true.
     */
    data class FormQuestion(
        val idQuestion: Int,
        val title: String,
        val typeEnum: Int,
        val options: ArrayList<FormOptions>,
        val required: Boolean = true,
        var result: ArrayList<FormResponse>? = null,
        var update: Boolean = false
    )

    data class FormOptions(val idOption: Int, val text: String)

    /**
     * idQuestion defaults to 0 and is overwritten with the owning question's id when results are
     * collected.
     */
    data class FormResponse(
        var idOption: Int,
        var idQuestion: Int = 0,
        var isDeleted: Boolean = false,
        var comment: CommentResponse? = null,
        var id: Int = 0,
        var idMemberQuestionnaire: Int = 0
    )

    data class CommentResponse(var text: String, val idMemberResponse: Int = 0)

    fun getNormalForm(form: QuestionnaireForm) = CompleteForm(ArrayList(form.pages.map { page ->
        FormPage(page.name, page.description, ArrayList(page.questions.map { question ->
            FormQuestion(question.idQuestion, question.title, question.type,
                ArrayList(question.options.map { FormOptions(it.idOption, it.text) }), question.required)
        }))
    }))

    fun getInductionForm(form: QuestionnaireForm) = getNormalForm(form)

    /** Puts each stored answer on its question, so that the form opens filled in. */
    fun addAnswers(form: CompleteForm, answers: AnswersNormalQuestionnaire): CompleteForm {
        // Every question's result is replaced, with an empty list when no stored answer matches,
        // so answers set earlier are lost. A stored answer for a question not in the form is
        // ignored.
        form.pages.flatMap { it.questions }.forEach { question ->
            question.result = ArrayList(answers.formResponse.filter { it.idQuestion == question.idQuestion })
        }
        return form
    }

    /** Every answer of the form, each marked with its question. */
    fun getResultNormalForm(form: CompleteForm) = results(form.pages.flatMap { it.questions })

    /** The answers of the questions changed since the form was loaded. */
    fun getUpdateResultNormalForm(form: CompleteForm) = results(form.pages.flatMap { it.questions }.filter { it.update })

    fun getResultInductionForm(pages: List<FormPage>) = results(pages.flatMap { it.questions })

    /**
     * onEach changes the response objects themselves. Deleted responses stay in the list with
     * isDeleted set, and a question whose result is null adds nothing.
     */
    private fun results(questions: List<FormQuestion>) = ArrayList(questions.flatMap { question ->
        question.result.orEmpty().onEach { it.idQuestion = question.idQuestion }
    })

    /** True when every required question has an answer that is not deleted. */
    fun checkQuestionsForm(form: CompleteForm) = form.pages.flatMap { it.questions }
        .all { question -> !question.required || question.result.orEmpty().any { !it.isDeleted } }
}
