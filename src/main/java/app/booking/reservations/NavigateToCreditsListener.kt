/*
 * Dialog action that, on accept, builds a payments URL from the stored token and center id and
 * opens it in the webview destination with the fragment's navController. Cancel does nothing.
 */
package app.booking.reservations

import android.os.Bundle
import com.proyecto.sportlifeperu.R
import app.adapters.multi.DialogActionListener

class NavigateToCreditsListener(
	val fragment: MyReservationsFragment
) : DialogActionListener {

	override fun onAccept() {
		val navController = fragment.navController
		val args = Bundle()
		val urlCustom = fragment.requireContext().run {
			val pass = fragment.viewModel.loginPreferences.getToken()
			val idCz = fragment.viewModel.centerPreferences.getCenterId().toInt()
			// url_base_payments is formatted with the token and the center id as an Int, and the
			// redirect-credits query string is appended after it.
			getString(R.string.url_base_payments, pass, idCz) + getString(
				R.string.url_base_payments_query_redirect_credits
			)
		}
		args.putString("URL_CUSTOM", urlCustom)
		val navOptions = null
		navController.navigate(
			R.id.nav_to_webview,
			args,
			navOptions
		)
	}

	override fun onCancel() = Unit

}
