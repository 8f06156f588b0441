package feedback.poll.dialog

import android.view.View
import com.zalnerix.common.entities.api.polls.ResultPollData

/** The close (0), send (1) and skip (2) buttons of the points given to the centre (poll type 35). */
class PollOptionClickListener(
    val pollData: ResultPollData,
    val dialog: PollFaceDialog,
    val index: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The slider not yet moved leaves nothing to send.
        if (index == 1 && dialog.selectedPoints < 0) return
        answerPoll(pollData, index, dialog.selectedPoints)
        dialog.dismiss()
    }
}
