/*
 * Three argument-less callbacks; the dialog reports only which button was pressed.
 */
package app.adapters.multi

/** What the fee-and-credits dialogs' buttons do: buy credits, pay the fee, or just close. */
interface PaymentActionListener {
    fun onCreditsPayment()
    fun onFeePayment()
    fun onConfirm()
}
