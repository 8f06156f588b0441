package app.tasks

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import app.adapters.multi.LoadingDialogFragment

class DelayedDialog(private val fragmentManager: FragmentManager, private val delayMillis: Long) {
    private var dialog: LoadingDialogFragment? = null

    /** Cierra el diálogo si sigue abierto y el estado aún no se ha guardado. */
    fun dismiss() {
        if (dialog?.isAdded == true && dialog?.isStateSaved != true) {
            dialog?.dismiss()
        }
        // Cleared even when the dialog could not be closed, so show always builds a new one.
        dialog = null
    }

    /** Muestra el diálogo de carga y lo cierra pasados `delayMillis` segundos. */
    fun show() {
        // A dialog still shown from an earlier call is closed before the new one is created.
        dismiss()
        if (dialog == null) {
            dialog = LoadingDialogFragment().also {
                it.show(fragmentManager, null)
                Handler(Looper.getMainLooper())
                    .postDelayed({ dismiss() }, delayMillis*1000)
            }
        }
    }
}
