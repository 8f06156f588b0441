/*
 * On a result-screen click, presses back on the host activity, then finishes it; both calls are
 * skipped when the fragment is detached.
 */
package app.settings.ui

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.settings.ui.DataDownloadSettingsFragment

class DataDownloadSettingsBackListener(val fragment: DataDownloadSettingsFragment) : ResultScreenFragment.ClickListener{
    override fun onClick() {
        fragment.activity?.onBackPressed()
        fragment.activity?.finish()
    }
}
