/*
 * Handles the rationale dialog after a permission denial. Accepting asks for the BLE permissions
 * again, and cancelling finishes the activity.
 */
package app.weighing

import app.adapters.multi.DialogActionListener
import com.zalnerix.health.ui.fragments.WeighFragment

class PermissionDialogListener(val fragment: WeighFragment) : DialogActionListener {
    override fun onAccept() {
        fragment.requestBlePermissions()
    }

    override fun onCancel() {
        fragment.activity?.finish()
    }
}
