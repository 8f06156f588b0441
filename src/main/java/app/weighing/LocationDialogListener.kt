/*
 * Handles the dialog shown when location services are still off after the location request.
 * Accepting restarts the BLE permission flow, and cancelling finishes the hosting activity.
 */
package app.weighing

import app.adapters.multi.DialogActionListener
import com.zalnerix.health.ui.fragments.WeighFragment

class LocationDialogListener(val fragment: WeighFragment) : DialogActionListener {
    override fun onAccept() {
        fragment.requestBlePermissions()
    }

    override fun onCancel() {
        fragment.activity?.finish()
    }
}
