/*
 * On a result screen click, skips the poll whose id pollsViewModel stores in skippedPollId,
 * reading the id from the view model rather than from the click.
 */
package app.diary.nav

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySkipPollFromStateListener(val fragment: MainDiaryFragment): ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.pollsViewModel.skipPoll(fragment.pollsViewModel.skippedPollId)
    }
}
