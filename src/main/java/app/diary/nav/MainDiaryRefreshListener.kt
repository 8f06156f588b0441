/*
 * Reacts to a result screen click by calling showControllers on the held MainDiaryFragment, with
 * no other state change.
 */
package app.diary.nav

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiaryRefreshListener(val fragment: MainDiaryFragment): ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.showControllers()
    }
}
