/*
 * Inflates or binds dialog_confirmation and keeps its four views; inflate just calls bind on the
 * new root.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.proyecto.sportlifeperu.R

/** ViewBinding-style holder for layout dialog_confirmation: title, message, cancel and accept buttons. */
class DialogBinding(
    val root: View,
    val titleText: TextView,
    val messageText: TextView,
    val cancelButton: Button,
    val acceptButton: Button
) {
    /**
     * These four getters return the same views under the layout's id-style names, so either naming
     * works.
     */
    val dialogTitle: TextView get() = titleText
    val dialogMessage: TextView get() = messageText
    val btnCancel: Button get() = cancelButton
    val btnAccept: Button get() = acceptButton

    companion object {
        /**
         * With the defaults the view has no parent and stays unattached; pass a parent and true to
         * attach it at once.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogBinding =
            bind(inflater.inflate(R.layout.dialog_confirmation, parent, attachToParent))

        /**
         * Use this for a view already inflated from this layout.
         */
        @JvmStatic
        fun bind(root: View) = DialogBinding(
            root,
            root.findViewById(R.id.dialog_title),
            root.findViewById(R.id.dialog_message),
            root.findViewById(R.id.btn_cancel),
            root.findViewById(R.id.btn_accept)
        )
    }
}
