/*
 * One callback object serves the weigh screen as three activity result handlers and as a weight
 * data observer, and kind selects which handler runs. With kind 0 it reads the permission result
 * map and starts weighing when nothing was denied; otherwise it shows a rationale dialog or a
 * dialog that leads to settings. Kind 1 checks Bluetooth and any other kind checks location after
 * the user returns. Each either restarts the permission request or shows a dialog whose listener
 * leads back to it. onChanged navigates to weight details when a reading arrives and shows an
 * error when it is null.
 */
package app.weighing

import android.os.Build
import android.view.View
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import permissions.PermissionChecker
import app.adapters.multi.ConfirmationDialog
import app.adapters.multi.DialogConfirmationData
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightData
import com.zalnerix.common.entities.uimodel.health.weight.WeightDetailsType
import com.zalnerix.health.ui.fragments.WeighFragment

class WeighFragmentCallback(
    val fragment: WeighFragment,
    val kind: Int,
) : ActivityResultCallback<Any?>, Observer<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // The launcher must deliver a Map or the cast throws; false values mark denials,
                // so {a=true, b=false} leaves one denied entry.
                result as Map<*, *>
                val deniedPermissions = result.filterValues { it == false }

                if (deniedPermissions.isNotEmpty()) {
                    val activity = fragment.requireActivity()
                    // the rationale dialog is shown only when every required permission asks for it
                    val showRationale = fragment.requiredPermissions.all {
                        PermissionChecker.shouldShowRationale(activity, it)
                    }

                    // Rationale case: a dialog with only an OK button whose accept asks again; the
                    // message differs on Android 12 (API 31) and above.
                    if (showRationale) {
                        val data = DialogConfirmationData(
                            fragment.getString(R.string.txt_information_label),
                            fragment.getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.string.txt_permission_scale_android_s else R.string.txt_permission_scale_android),
                            null,
                            fragment.getString(R.string.txt_ok),
                            PermissionDialogListener(
                                fragment
                            )
                        )
                        ConfirmationDialog()
                            .also { it.data = data }
                            .show(fragment.parentFragmentManager, "INFO_PERMISSION_DIALOG")
                    } else {
                        // At least one permission offers no rationale, so asking again in the app
                        // may not prompt; this dialog offers Cancel or Settings instead.
                        val data = DialogConfirmationData(
                            fragment.getString(R.string.txt_information_label),
                            fragment.getString(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) R.string.txt_force_permission_scale_android_s else R.string.txt_force_permission_scale_android),
                            fragment.getString(R.string.btn_txt_cancel),
                            fragment.getString(R.string.btn_txt_settings),
                            SettingsDialogListener(
                                fragment
                            )
                        )
                        ConfirmationDialog()
                            .also { it.data = data }
                            .show(
                                fragment.parentFragmentManager,
                                "INFO_FORCE_PERMISSION_DIALOG"
                            )
                    }
                } else {
                    // Every entry in the map was true, or the map was empty.
                    fragment.startWeighing()
                }
            }
            1 -> {
                // The result content is ignored, and the adapter state is read directly, so
                // Bluetooth turned on by any route lets the flow continue.
                result as ActivityResult
                if (fragment.bluetoothAdapter.isEnabled) {
                    fragment.requestBlePermissions()
                } else {
                    val data = DialogConfirmationData(
                        fragment.getString(R.string.txt_information_label),
                        fragment.getString(R.string.txt_bascule_bluetooth_message),
                        null,
                        fragment.getString(R.string.txt_ok),
                        BluetoothDialogListener(
                            fragment
                        )
                    )
                    ConfirmationDialog()
                        .also { it.data = data }
                        .show(fragment.parentFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            }
            else -> {
                result as ActivityResult
                // Same pattern as kind 1, but gated on location services through isGpsEnabled.
                if (fragment.isGpsEnabled()) {
                    fragment.requestBlePermissions()
                } else {
                    val data = DialogConfirmationData(
                        fragment.getString(R.string.txt_information_label),
                        fragment.getString(R.string.txt_bascule_location_active_message),
                        null,
                        fragment.getString(R.string.txt_ok),
                        LocationDialogListener(
                            fragment
                        )
                    )
                    ConfirmationDialog()
                        .also { it.data = data }
                        .show(fragment.parentFragmentManager, "INFO_PERMISSION_DIALOG")
                }
            }
        }
    }

    /**
     * A null value means the scale reading failed; a non-null value is a finished reading.
     */
    override fun onChanged(value: Any?) {
        value as WeightData?
        value?.let { weightData ->
            //clean data
            fragment.scaleViewModel.reset()
            val navController = fragment.navController
            val action = WeightDetailsNavAction(weightData, WeightDetailsType.BASCULE)
            // navigate only when the current destination offers this action
            if (navController.currentDestination?.getAction(action.actionId) != null) {
                // Navigation throws IllegalArgumentException for an action the current destination
                // does not define, which the check above avoids when the observer fires again.
                navController.navigate(action)
            }
        } ?: run {
            // requireView throws if the fragment has no view when a failed reading arrives; the
            // progress bar is hidden before the error dialog is shown.
            fragment.requireView().findViewById<ProgressBar>(R.id.progress_bascule).visibility =
                View.INVISIBLE
            fragment.showErrorDialog(R.string.txt_weigh_error_message)
        }
    }
}
