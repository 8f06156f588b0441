/*
 * Holds one multi-choice question's checkboxes in option order, together with its saved responses,
 * and reports whether a given option was saved.
 */
package questionnaire.ui

import android.widget.CheckBox
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class QuestionItem(
    val question: FormQuestion,
    val editMode: Boolean,
    val idMemberQuestionnaire: Int
) {

    var responses: ArrayList<FormResponse>? = null
    var checkBoxes = ArrayList<CheckBox>()

    fun hasOption(id: Int): Boolean {
        var found = false
        responses?.forEach {
            if (it.idOption == id) {
                found = true
                // return@forEach only skips to the next element, so the loop still visits every
                // response; found stays true once set.
                return@forEach
            }
        }
        return found
    }
}
