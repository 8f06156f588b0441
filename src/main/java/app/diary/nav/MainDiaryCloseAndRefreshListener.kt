/*
 * Handles a poll's close click by asking the fragment's pollsViewModel to remove the poll with the
 * given id.
 */
package app.diary.nav

import com.zalnerix.common.entities.api.polls.OnClickClose
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiaryCloseAndRefreshListener(val fragment: MainDiaryFragment): OnClickClose {
    override fun onClick(idPoll: Int) {
        fragment.pollsViewModel.removePoll(idPoll)
    }
}
