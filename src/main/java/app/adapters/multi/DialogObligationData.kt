/*
 * Holds an obligation dialog's title, message, optional button texts and listener.
 */
package app.adapters.multi

data class DialogObligationData(
    val title: String,
    val message: String,
    val cancelText: String? = null,
    val acceptText: String? = null,
    val listener: ObligationListener? = null
)
