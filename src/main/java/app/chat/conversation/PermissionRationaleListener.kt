package app.chat.conversation

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.zalnerix.chat.ui.fragments.ConversationFragment

import app.adapters.multi.PermissionsDialogFragment

/**
 * openSettings is fixed when the dialog is built and decides what onCancel does.
 */
class PermissionRationaleListener(
    val openSettings: Boolean,
    val fragment: ConversationFragment,
) : PermissionsDialogFragment.PermissionsDialogListener {

    override fun onAccept() {
    }

    /**
     * Se evalúa si se debe abrir por un intent la ventana de configuración
     * de la app para otorgar permisos manualmente o simplemente se solicitan los permisos con [ActivityResultLauncher.launch]
     *
     * */
    override fun onCancel() {
        if (openSettings) {
            fragment.activity?.let {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                ).apply {
                    // Needed when the context is not an Activity. Here it also opens settings as a
                    // separate task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // A "package:" URI points the details screen at this app.
                    data = Uri.fromParts("package", fragment.activity?.packageName, null)
                }
                it.startActivity(intent)
            }
        } else {
            with(fragment) {
                permissionLauncher.launch(storagePermissions)
            }
        }
    }
}
