/*
 * Opens a URL handed over through the text callback as a browser view request that carries Custom
 * Tabs extras, and shows a toast instead when the launch fails.
 */
package app.browser

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import healthtest.adapters.TextCallback
import androidx.core.content.ContextCompat
import app.clicks.ToastUtils
import com.proyecto.sportlifeperu.R
import com.zalnerix.healthtest.ui.fragments.nutritionalanalysis.NutritionalAnalysisFragment

class ChromeTabLauncher(private val fragment: NutritionalAnalysisFragment) : TextCallback {
    override fun onTextSelected(urlDownload: String) {
        val context = fragment.requireContext()
        try {
            // Custom tab intent without a session, tinted with the corporate color
            val intent = Intent(Intent.ACTION_VIEW)
            val extras = Bundle()
            // A null binder under the session key still makes the key present, which is how a
            // Custom Tabs browser recognises the request when no session is bound.
            extras.putBinder("android.support.customtabs.extra.SESSION", null)
            intent.putExtras(extras)
            intent.putExtra(
                "android.support.customtabs.extra.TOOLBAR_COLOR",
                ContextCompat.getColor(context, R.color.corporate_color)
            )
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
            intent.data = Uri.parse(urlDownload)
            // Any exception thrown in this block, such as no app handling the URI, is caught and
            // reported through the toast.
            context.startActivity(intent, null)
        } catch (e: Exception) {
            ToastUtils.showToast(context, R.string.txt_url_browser_not_found, context, Toast.LENGTH_LONG)
        }
    }
}
