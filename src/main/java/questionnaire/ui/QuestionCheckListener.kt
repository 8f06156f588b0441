/*
 * Acts as a checkbox listener in one of two roles, chosen by the constructor. Kind 0 rebuilds a
 * questionnaire question's result from all of a QuestionItem's checkboxes. Kind 1 copies the
 * checked state onto the first HeaderAuxData and tells the holder's listener whether refresh is
 * enabled. target and host are typed Any and cast back in onCheckedChanged, so kind must match the
 * constructor that set them.
 */
package questionnaire.ui

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import app.booking.detail.HeaderAuxData
import app.booking.detail.SearchHeaderViewHolder
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.CommentResponse
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class QuestionCheckListener : CompoundButton.OnCheckedChangeListener {

    private val target: Any // QuestionItem or list of HeaderAuxData
    private val host: Any // Context or SearchHeaderViewHolder
    /**
     * The QuestionItem constructor sets 0 and the SearchHeaderViewHolder constructor sets 1. Any
     * value other than 0 takes the header branch.
     */
    private val kind: Int // selects which listener body runs

    constructor(item: QuestionItem, owner: Context) {
        kind = 0
        target = item
        host = owner
    }

    constructor(items: ArrayList<HeaderAuxData>, owner: SearchHeaderViewHolder) {
        kind = 1
        target = items
        host = owner
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                val item = target as QuestionItem
                val context = host as Context
                val question = item.question
                // The list is rebuilt from scratch on every toggle, so the result reflects every
                // checkbox, not just buttonView.
                val responses = ArrayList<FormResponse>()
                if (item.editMode) {
                    item.question.update = false
                    // checkBoxes is indexed like question.options. If options 3 and 5 were saved
                    // and now 5 is unchecked and 8 is checked, the result holds a new response for
                    // 8 and a deleted copy of 5. Option 3 is left out because it did not change.
                    item.checkBoxes.indices.forEach { i ->
                        if (item.checkBoxes[i].isChecked &&
                            !item.hasOption(item.question.options[i].idOption)
                        ) {
                            // A newly checked option has no saved response, so it gets a response
                            // carrying only the option id and the questionnaire id.
                            responses.add(
                                FormResponse(
                                    idOption = item.question.options[i].idOption,
                                    idMemberQuestionnaire = item.idMemberQuestionnaire
                                )
                            )
                            item.question.update = true
                        } else if (item.hasOption(item.question.options[i].idOption) &&
                            !item.checkBoxes[i].isChecked
                        ) {
                            // The option was saved but is now unchecked: each saved response for
                            // it is copied, flagged deleted, and given an empty comment linked to
                            // that response's own id.
                            item.responses?.forEach {
                                if (it.idOption == item.question.options[i].idOption) {
                                    val newResponse = it.copy()
                                    newResponse.isDeleted = true
                                    newResponse.comment = CommentResponse(
                                        text = "",
                                        idMemberResponse = newResponse.id
                                    )
                                    responses.add(newResponse)
                                    item.question.update = true
                                }
                            }
                        }
                    }
                } else {
                    // In create mode, each checked option becomes a response.
                    item.checkBoxes.indices.forEach { i ->
                        if (item.checkBoxes[i].isChecked) {
                            responses.add(
                                FormResponse(
                                    idOption = item.question.options[i].idOption,
                                    idMemberQuestionnaire = item.idMemberQuestionnaire
                                )
                            )
                        }
                    }
                }
                question.result = responses
                // The broadcast is sent only after question.result is assigned.
                context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
            }
            else -> {
                val headers = target as ArrayList<HeaderAuxData>
                val holder = host as SearchHeaderViewHolder
                // Only the first entry is updated, and an empty list throws
                // IndexOutOfBoundsException.
                val header: HeaderAuxData = headers[0]
                header.isCheckedFavorite = isChecked
                holder.listener.setRefreshEnabled(header.isCheckedFavorite)
            }
        }
    }
}
