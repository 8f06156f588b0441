/*
 * Holds the title, message, accept label and listener for single-button dialogs.
 */
package app.adapters.multi

data class DialogConfirmationDataSingleButton(
    val title: String,
    val message: String,
    val acceptText: String?,
    val listener: ResultScreenFragment.ClickListener?
)
