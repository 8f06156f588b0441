package feedback.poll.dialog

import android.view.View
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.common.entities.api.polls.PollDataItem
import com.zalnerix.common.entities.api.polls.QuestionAndAnswer
import com.zalnerix.common.entities.api.polls.ResultPollData

/** The close (0), send (1) and skip (2) buttons of the star rating (poll types 32, 33). */
class PollActionClickListener(
    val pollData: ResultPollData,
    val dialog: PollFaceDetailDialog,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Stars 0..4 are the ratings 1..5; with no star chosen there is nothing to send.
        if (index == 1 && dialog.selectedStarIndex < 0) return
        answerPoll(pollData, index, dialog.selectedStarIndex + 1)
        dialog.dismiss()
    }
}

/** Runs the poll's close (0), send (1) or skip (2) listener; a rating is sent as the answer whose text is its value. */
internal fun answerPoll(pollData: ResultPollData, index: Int, value: Int) {
    val item: PollDataItem = pollData.pollDataItem
    when (index) {
        0 -> pollData.onClickClose.onClick(item.idPoll)
        1 -> pollData.onClickSendCustomPoll.onSendCustomPoll(
            ParamsAnswerPoll(item.idPoll, ArrayList(item.questions.mapNotNull { question ->
                question.answers.firstOrNull { it.answer == value.toString() }
                    ?.let { QuestionAndAnswer(it.answer, it.idAnswer, question.idQuestion) }
            }))
        )
        else -> pollData.onClickSkipPoll.onClickSkipPoll(item.idPoll)
    }
}
