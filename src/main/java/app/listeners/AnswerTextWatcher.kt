/*
 * Turns edits in a text field into broadcasts: after each change, the answer currently held by the
 * PollAnswerCollector is sent through the Context as an Intent extra.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

class AnswerTextWatcher constructor(

    private val pollViewModel: PollAnswerCollector,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null) return
        // The typed text itself is not sent, and an edit made while no answer is selected is
        // ignored.
        val answer: QuestionAndAnswer = pollViewModel.getSelectedAnswer() ?: return

        Intent("com.Zaltalin.TgApp.CHECK_POLL").apply {
            putExtra("POLL_ANSWERS", answer)
        }.also {
            context.sendBroadcast(it)
        }
    }
}
