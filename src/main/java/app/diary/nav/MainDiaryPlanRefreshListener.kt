/*
 * On a result screen click, calls changeWantPolls with false on the fragment's pollsViewModel and
 * does nothing else.
 */
package app.diary.nav

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiaryPlanRefreshListener(val fragment: MainDiaryFragment): ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.pollsViewModel.changeWantPolls(false)
    }
}
