/*
 * On accept, opens the system app-details settings screen for this app's package through the
 * fragment's activity; on cancel, nothing happens.
 */
package app.profile.progress

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.adapters.multi.DialogActionListener
import com.zalnerix.profile.ui.fragments.MainProfileFragment

class PermissionSettingsListener(val fragment: MainProfileFragment) : DialogActionListener {

    override fun onAccept() {
        // If the fragment is not attached, activity is null and no screen is opened.
        fragment.activity?.let { activity ->
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val uri = Uri.fromParts("package", fragment.activity?.packageName, null)
                data = uri
            })
        }
    }

    override fun onCancel() {
    }

}
