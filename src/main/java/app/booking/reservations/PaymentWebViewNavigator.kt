/*
 * Handles payment dialog choices for TimetableBookingFragment: credits payment opens the payments
 * web view, while fee payment and confirm do nothing.
 */
package app.booking.reservations

import androidx.core.os.bundleOf
import app.adapters.multi.PaymentActionListener
import com.proyecto.sportlifeperu.R

class PaymentWebViewNavigator(
    val context: TimetableBookingFragment
) : PaymentActionListener {

    /**
     * Builds the URL from url_base_payments filled with the login token and the selected center id
     * as an Int, adds the credits redirect query, and passes it under URL_CUSTOM.
     */
    override fun onCreditsPayment() {
        context.navController.run {
            navigate(
                R.id.nav_to_webview, bundleOf(
                    Pair(
                        "URL_CUSTOM",
                        context.requireContext().getString(
                            R.string.url_base_payments,
                            context.viewModel.loginRepository.getToken(),
                            context.viewModel.centersRepository.getSelectedCenterId().toInt()
                        ) + context.requireContext()
                            .getString(R.string.url_base_payments_query_redirect_credits)
                    )
                )
            )
        }
    }

    override fun onFeePayment() = Unit

    override fun onConfirm() = Unit

}
