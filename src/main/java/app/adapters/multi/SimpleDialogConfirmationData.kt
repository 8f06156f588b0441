/*
 * Holds the message, cancelable flag, accept label and listener for simple dialogs.
 */
package app.adapters.multi

data class SimpleDialogConfirmationData(
    val message: String,
    val isCancelable: Boolean,
    val acceptText: String? = null,
    val listener: ResultScreenFragment.ClickListener? = null
)
