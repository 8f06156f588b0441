/*
 * Yes asks for the permissions and leaves the dialog open; every kind other than 2 only dismisses
 * it.
 */
package app.fit

import android.view.View

/** The Google Fit dialog's buttons: 0 (back) and 1 (no) close it, 2 (yes) asks for the permissions the sync needs. */
class FitDialogClickListener(private val dialog: FitPermissionDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            2 -> dialog.viewModel.requestPermissions()
            else -> dialog.dismiss()
        }
    }
}
