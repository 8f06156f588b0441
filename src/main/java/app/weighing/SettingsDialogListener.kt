/*
 * Handles the dialog shown when permissions were denied and no rationale is offered. Accepting
 * opens this app's page in the system application details settings as a new task and raises the
 * fragment's pending request flag. Cancelling finishes the activity.
 */
package app.weighing

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.adapters.multi.DialogActionListener
import com.zalnerix.health.ui.fragments.WeighFragment

class SettingsDialogListener(val fragment: WeighFragment) : DialogActionListener {
    override fun onAccept() {
        fragment.activity
            ?.let {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The "package" scheme URI with this app's package name selects this app's
                    // entry in system settings.
                    data = Uri.fromParts("package", fragment.activity?.packageName, null)
                }.also { intent -> it.startActivity(intent) }
            }
        // The flag is raised even when the activity is null and the settings screen was not
        // opened.
        fragment.pendingPermissionRequest.set(true)
    }

    override fun onCancel() {
        fragment.activity?.finish()
    }
}
