/*
 * Implements the payment listener for the timetable booking fragment. Both payment actions route
 * to the web view destination with a personalised payments address. Confirmation triggers a
 * booking refresh through the fragment's view model.
 */
package app.booking.reservations

import android.os.Bundle
import app.adapters.multi.PaymentActionListener
import com.proyecto.sportlifeperu.R

class PaymentNavCallbacksAlt(val fragment: TimetableBookingFragment) : PaymentActionListener {

    override fun onCreditsPayment() {
        // Uses the fragment's NavController with default navigation options, so the web view is
        // pushed without custom animations or back-stack rules.
        fragment.navController.navigate(
                R.id.nav_to_webview,
                Bundle().apply {
                    putString(
                            "URL_CUSTOM",
                            with(fragment.requireContext()) {
                                // The token fills the first format argument and the user id the
                                // second. The credits redirect query is concatenated afterwards.
                                // requireContext fails once the fragment is detached.
                                getString(
                                        R.string.url_base_payments,
                                        fragment.viewModel.loginRepository.getToken(),
                                        fragment.viewModel.loginRepository.getUserId()
                                ) + getString(R.string.url_base_payments_query_redirect_credits)
                            }
                    )
                },
                null
        )
    }

    override fun onFeePayment() {
        fragment.navController.navigate(
                R.id.nav_to_webview,
                Bundle().apply {
                    putString(
                            "URL_CUSTOM",
                            with(fragment.requireContext()) {
                                // Only the appended fee redirect query differs from the credits
                                // address.
                                getString(
                                        R.string.url_base_payments,
                                        fragment.viewModel.loginRepository.getToken(),
                                        fragment.viewModel.loginRepository.getUserId()
                                ) + getString(R.string.url_base_payments_query_redirect_fee)
                            }
                    )
                },
                null
        )
    }

    override fun onConfirm() {
        // Requests the booking data again for the view model's stored date, passing null as the
        // second argument.
        fragment.viewModel.requestBookingDataList(fragment.viewModel.date, null)
    }
}
