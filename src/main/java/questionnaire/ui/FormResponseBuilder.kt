/*
 * Turns one question's option views into FormResponse objects; each view holds a checkbox and a
 * comment field. views and question.options are paired by index, so views must be added in option
 * order and must not outnumber the options. In edit mode, the saved responses are compared with
 * the current UI, and question.update records whether anything changed. Otherwise, each checked
 * option with a non-empty comment becomes a new response.
 */
package questionnaire.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.CommentResponse
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class FormResponseBuilder(
    @JvmField val question: FormQuestion,
    val editMode: Boolean,
    val idMemberQuestionnaire: Int
) {

    /**
     * These are the previously saved responses, read only in edit mode. When the list is null,
     * every option counts as not yet saved.
     */
    var responses: ArrayList<FormResponse>? = null
    @JvmField var views = ArrayList<View>()

    fun buildResponses(): ArrayList<FormResponse> {
        val formResponses = ArrayList<FormResponse>()
        if (editMode) {
            question.update = false
            // update is reset first, so it ends true only if some option below produces a change.
            views.indices.forEach { i ->
                val idOption = question.options[i].idOption
                val optionSelected = responses?.any { it.idOption == idOption } ?: false
                val comment = views[i].findViewById<EditText>(R.id.item_form_edit_text).text.toString()
                val checked = views[i].findViewById<CheckBox>(R.id.item_form_checkbox).isChecked
                // This branch handles an option that was saved, is still checked, and has
                // different comment text. Each saved response for the option is sent again with
                // the new comment, keeping its ids, and idMemberResponse becomes 0 when there was
                // no comment. If saved option 7 had "a" and now shows "b", one response carrying
                // "b" is emitted. With the same text, nothing is emitted.
                if (optionSelected && checked && responses?.any {
                        it.idOption == question.options[i].idOption && it.comment?.text != comment
                    } == true) {
                    responses?.forEach {
                        if (it.idOption == question.options[i].idOption) {
                            formResponses.add(
                                FormResponse(
                                    it.idOption,
                                    it.idQuestion,
                                    it.isDeleted,
                                    CommentResponse(comment, it.comment?.idMemberResponse ?: 0),
                                    it.id,
                                    it.idMemberQuestionnaire
                                )
                            )
                        }
                    }
                    question.update = true
                } else if (optionSelected && !checked) {
                    // The option was saved but is now unchecked, so each saved response for it is
                    // sent again, flagged as deleted and carrying the current comment text.
                    responses?.forEach {
                        if (it.idOption == question.options[i].idOption) {
                            formResponses.add(
                                FormResponse(
                                    it.idOption,
                                    it.idQuestion,
                                    true,
                                    CommentResponse(comment, it.comment?.idMemberResponse ?: 0),
                                    it.id,
                                    it.idMemberQuestionnaire
                                )
                            )
                        }
                    }
                    question.update = true
                } else if (!optionSelected && checked && comment.isNotEmpty()) {
                    // The option is new and checked with a non-empty comment, so it is sent as a
                    // fresh response without an id. A checked option with an empty comment yields
                    // nothing.
                    formResponses.add(
                        FormResponse(
                            idOption = question.options[i].idOption,
                            comment = CommentResponse(comment),
                            idMemberQuestionnaire = idMemberQuestionnaire
                        )
                    )
                    question.update = true
                }
            }
        } else {
            // In create mode there is no comparison and no update flag; only checked options with
            // non-empty comments are kept.
            views.indices.forEach { i ->
                val checked = views[i].findViewById<CheckBox>(R.id.item_form_checkbox).isChecked
                if (checked) {
                    val comment = views[i].findViewById<EditText>(R.id.item_form_edit_text).text.toString()
                    if (comment.isNotEmpty()) {
                        formResponses.add(
                            FormResponse(
                                idOption = question.options[i].idOption,
                                comment = CommentResponse(comment),
                                idMemberQuestionnaire = idMemberQuestionnaire
                            )
                        )
                    }
                }
            }
        }
        return formResponses
    }

}
