/*
 * Holds the title, message, optional labels and listener for ConfirmationDialog.
 */
package app.adapters.multi

data class DialogConfirmationData(
    val title: String,
    val message: String,
    val cancelText: String? = null,
    val acceptText: String? = null,
    val listener: DialogActionListener? = null
)
