/*
 * Copies an EditText's text into a questionnaire question's result after every edit, then
 * broadcasts an intent to activate the finish button. With an existing response the first entry is
 * edited in place; otherwise a new one-entry list keyed by the first option's id replaces the
 * result.
 */
package questionnaire.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class QuestionnaireTextWatcher(
    val context: Context,
    val state: QuestionState,
    val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let {
            state.question.apply {
                result = if (state.hasExistingResponse) {
                    // Set before the edit is applied, so it compares the old stored comment with
                    // the new text; a null result list makes the comparison null versus text, so
                    // update becomes true.
                    update = result?.get(0)?.comment?.text != editText.text.toString()
                    // Clearing the text flags the entry as deleted instead of removing it; a null
                    // result falls back to a fresh one-entry list.
                    result
                        ?.apply {
                            get(0).comment?.text = editText.text.toString()
                            get(0).isDeleted = TextUtils.isEmpty(editText.text.toString())
                        }
                        ?: arrayListOf(
                            FormMapper.FormResponse(
                                options[0].idOption, comment = FormMapper.CommentResponse(
                                    editText.text.toString()
                                )
                            )
                        )
                } else {
                    // Without an earlier response the list is rebuilt on each edit, so update is
                    // never touched here.
                    arrayListOf(
                        FormMapper.FormResponse(
                            options[0].idOption, comment = FormMapper.CommentResponse(
                                editText.text.toString()
                            )
                        )
                    )
                }
            }
        }
        // Sent after every edit, even when the editable is null and nothing was written.
        context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
    }
}
