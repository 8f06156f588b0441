/*
 * Opens a URL picked from a text list in a Custom Tab with the corporate toolbar color, using the
 * hosting fragment's context. Any exception while building or launching the tab becomes a long
 * toast instead of a crash.
 */
package app.ui

import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.proyecto.sportlifeperu.R
import com.zalnerix.healthtest.ui.fragments.microfit.MicrofitFragment
import healthtest.adapters.TextCallback

class MicrofitUrlOpener(
        private val fragment: MicrofitFragment
) : TextCallback {

    override fun onTextSelected(urlDownload: String) {
        // requireContext runs outside the try, so this must be called while the fragment is
        // attached or it throws uncaught.
        with(fragment.requireContext()) {

            try {
                val customTabsIntent = CustomTabsIntent.Builder().apply {
                    setToolbarColor(ContextCompat.getColor(this@with, R.color.corporate_color))
                    setInstantAppsEnabled(true)
                }.build()
                customTabsIntent.launchUrl(this, Uri.parse(urlDownload))
            } catch (e: Exception) {
                Toast.makeText(this, getString(R.string.txt_url_browser_not_found), Toast.LENGTH_LONG).show()
            }
        }
    }

}
