package app.tasks

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.clicks.ToastUtils
import com.proyecto.sportlifeperu.R

/**
 * Span that opens its URL in a browser view when tapped, with Custom Tabs extras for the toolbar
 * colour and instant apps. The extras only take effect in a browser that reads them; others show
 * the page normally.
 */
class UrlClickSpan(private val textView: TextView, private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.context?.also { context ->
            // Opens the URL in a custom tab with the corporate toolbar color
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                val extras = Bundle()
                // A null session binder under this key asks for a Custom Tab without a bound
                // session.
                extras.putBinder("android.support.customtabs.extra.SESSION", null)
                intent.putExtras(extras)
                intent.putExtra(
                    "android.support.customtabs.extra.TOOLBAR_COLOR",
                    androidx.core.content.ContextCompat.getColor(context, R.color.corporate_color)
                )
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                intent.data = Uri.parse(url)
                context.startActivity(intent, null)
            } catch (e: Exception) {
                ToastUtils.showToast(context, R.string.txt_url_browser_not_found, context, 1)
            }
        }
    }
}
