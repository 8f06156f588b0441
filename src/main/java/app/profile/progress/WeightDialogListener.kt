/*
 * On action, launches the fragment's permissionLauncher with its permissions and no launch
 * options.
 */
package app.profile.progress

import app.adapters.multi.ActionListener
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class WeightDialogListener(val fragment: MainProfileFragment) : ActionListener {

    override fun onAction() {
        fragment.permissionLauncher.launch(fragment.permissions, null)
    }

}
