/*
 * Submits a custom poll answer from the main diary. It first makes the frame_loading overlay
 * visible, then hands the parameters to pollsViewModel.answerPoll. requireView throws
 * IllegalStateException if the fragment has no view at that moment.
 */
package app.diary.nav

import android.view.View
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.OnSendCustomPollListener
import com.zalnerix.common.entities.api.polls.ParamsAnswerPoll
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySendCustomPollListener(val fragment: MainDiaryFragment): OnSendCustomPollListener {
    override fun onSendCustomPoll(paramsAnswer: ParamsAnswerPoll) {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading)
            .visibility = View.VISIBLE
        fragment.pollsViewModel.answerPoll(paramsAnswer)
    }
}
