/*
 * After each comment edit, rebuilds the owner's question result from all its options and then
 * broadcasts the intent that enables the finish button.
 */
package questionnaire.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher

class CommentTextWatcher(
    private val owner: FormResponseBuilder,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(text: Editable?) {
        // A null Editable triggers nothing. The two empty callbacks above ignore changes in
        // progress, so work happens once per edit.
        text?.let {
            owner.question.result = owner.buildResponses()
            context.sendBroadcast(Intent("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH"))
        }
    }
}
