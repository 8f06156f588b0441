/*
 * Dismisses a poll from the main diary by passing its id straight to pollsViewModel.removePoll on
 * the held fragment.
 */
package app.diary.nav

import com.zalnerix.common.entities.api.polls.OnClickClose
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiaryDismissPollListener(val fragment: MainDiaryFragment): OnClickClose {
    override fun onClick(idPoll: Int) {
        fragment.pollsViewModel.removePoll(idPoll)
    }
}
