/*
 * One listener class serves both buttons, told apart by comparing kind with DEFAULT_STATE.
 */
package app.adapters.multi

import android.view.View

/** A button of PermissionsDialogFragment: kind DEFAULT_STATE (0) accepts, any other kind cancels; the dialog closes first. */
class PermissionsButtonClickListener(
    private val dialog: PermissionsDialogFragment,
    private val data: PermissionsDialogFragment.PermissionDataModel,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dialog closes before the callback runs, and still closes when data has no listener.
        dialog.dismiss()
        if (kind == PermissionsDialogFragment.DEFAULT_STATE) data.listener?.onAccept() else data.listener?.onCancel()
    }
}
