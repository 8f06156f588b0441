/*
 * Forwards a result screen click to MainDiaryFragment.showControllers, using the fragment
 * reference kept in the val.
 */
package app.diary.nav

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiaryReloadListener(val fragment: MainDiaryFragment): ResultScreenFragment.ClickListener {
    override fun onClick() {
        fragment.showControllers()
    }
}
