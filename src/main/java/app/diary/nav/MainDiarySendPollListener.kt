/*
 * Sends a poll answer for the main diary. It shows the frame_loading overlay before calling
 * pollsViewModel.answerPoll with the given parameters. It needs the fragment's view to exist,
 * since requireView throws IllegalStateException otherwise.
 */
package app.diary.nav

import android.view.View
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySendPollListener(val fragment: MainDiaryFragment): OnSendCustomPollListener {
    override fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll) {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading)
            .visibility = View.VISIBLE
        fragment.pollsViewModel.answerPoll(paramsAnswer)
    }
}
