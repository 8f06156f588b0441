/*
 * Opens a URL passed through the text callback in a custom tab whose toolbar uses the corporate
 * color. If the launch throws, it shows a long toast instead.
 */
package app.browser2

import healthtest.adapters.TextCallback
import android.net.Uri
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.clicks.ToastUtils
import com.proyecto.sportlifeperu.R
import com.zalnerix.healthtest.ui.fragments.tracing.TracingFragment

class UrlOpener(private val fragment: TracingFragment) : TextCallback {

    override fun onTextSelected(urlDownload: String) {
        val context = fragment.requireContext()
        try {
            // Passing null to the builder creates the intent without a custom tabs session.
            val customTabsIntent: CustomTabsIntent = CustomTabsIntent.Builder(null)
                .setToolbarColor(ContextCompat.getColor(context, R.color.corporate_color))
                .build()
            customTabsIntent.launchUrl(context, Uri.parse(urlDownload))
        } catch (exception: Exception) {
            // Any exception from building or launching ends up here, including the case where no
            // app can handle the intent.
            ToastUtils.showToast(context, R.string.txt_url_browser_not_found, context, Toast.LENGTH_LONG)
        }
    }
}
