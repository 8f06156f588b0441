/*
 * On a result-screen click, presses back on the host activity; nothing happens once the fragment
 * is detached.
 */
package app.settings.ui

import app.adapters.multi.ResultScreenFragment
import com.zalnerix.settings.ui.DataAccessSettingsFragment

class DataAccessSettingsBackListener(val fragment: DataAccessSettingsFragment) : ResultScreenFragment.ClickListener{
    override fun onClick() {
        fragment.activity?.onBackPressed()
    }
}
