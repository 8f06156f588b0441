/*
 * On a result screen click, resubmits the answer held in pollsViewModel.pendingAnswer through
 * answerPoll. When there is no pending answer, the click does nothing.
 */
package app.diary.nav

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiaryResendPollListener(val fragment: MainDiaryFragment): ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.pollsViewModel.pendingAnswer?.let {
            fragment.pollsViewModel.answerPoll(it)
        }
    }
}
