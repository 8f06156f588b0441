/*
 * Checks the radio buttons whose options match saved responses and remembers the matching response
 * in selected. radioButtons must not outnumber question.options.
 */
package questionnaire.ui

import android.widget.RadioButton
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormQuestion
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse

class RadioGroupBinder(val question: FormQuestion, val required: Boolean) {

    var selected: FormResponse? = null

    fun bindSelection(radioButtons: ArrayList<RadioButton>, responses: ArrayList<FormResponse>) {
        // Each response resets every button, so only the last response's match stays checked.
        // selected keeps the last response that matched any option, even if the final response
        // matched none.
        responses.forEach { response ->
            radioButtons.indices.forEach { i ->
                when (response.idOption == question.options[i].idOption) {
                    true -> {
                        selected = response
                        radioButtons[i].isChecked = true
                    }
                    else -> radioButtons[i].isChecked = false
                }
            }
        }
    }

}
