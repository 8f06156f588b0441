/*
 * Shows the frame_loading overlay and then passes the poll answer to pollsViewModel.answerPoll.
 * The overlay is made visible first, so it is already on screen when the answer is handed over;
 * requireView throws when the fragment has no view.
 */
package app.diary.nav

import android.view.View
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySendPollWithLoading(val fragment: MainDiaryFragment): OnSendCustomPollListener {
    override fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll) {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading)
            .visibility = View.VISIBLE
        fragment.pollsViewModel.answerPoll(paramsAnswer)
    }
}
