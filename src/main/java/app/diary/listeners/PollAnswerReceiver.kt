/*
 * Updates the poll adapter's answer state from broadcast intents with one specific action. It
 * stores the received answer by question id and recomputes canSend. It then pushes the result to
 * the footer's send button. When the answer extra is missing, sending is disabled.
 */
package app.diary.listeners

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer

internal class PollAnswerReceiver(val adapter: PollAdapter): BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && intent.action == "com.Zaltalin.TgApp.CHECK_POLL") {
            val questionAndAnswer = intent.getParcelableExtra<QuestionAndAnswer>("POLL_ANSWERS")
            if (questionAndAnswer != null) {
                adapter.answers[questionAndAnswer.idQuestion] = questionAndAnswer
                adapter.canSend.set(true)
                // Starts true and is ANDed with each question's presence in answers, e.g.
                // questions 5 and 7 with only 5 answered give false.
                adapter.pollData.pollDataItem.questions.forEach { question ->
                    adapter.canSend.set(
                        adapter.canSend.get().and(adapter.answers[question.idQuestion] != null)
                    )
                }

                adapter.footerHolder?.onScrollToContact(adapter.canSend.get())
            } else {
                // A broadcast without the answer extra disables sending, even if every question
                // was answered before.
                adapter.canSend.set(false)
                adapter.footerHolder?.onScrollToContact(adapter.canSend.get())
            }
        }
    }
}
