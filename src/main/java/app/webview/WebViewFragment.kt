/*
 * Inflates fragment_webview in onCreateView and configures its WebView once the view exists:
 * JavaScript turned on, a default client, and then the URL from the arguments.
 */
package app.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.proyecto.sportlifeperu.R

/**
 * The in-app web view that WebViewActivity shows, which R.id.nav_to_webview opens (payments, online classes, a
 * booking's online access): it loads the "URL_CUSTOM" argument and keeps following links inside.
 */
class WebViewFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_webview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<WebView>(R.id.webview).apply {
            settings.javaScriptEnabled = true
            // With a WebViewClient set, tapped links load in this WebView instead of being handed
            // to another app.
            webViewClient = WebViewClient()
            // Without arguments or that key, nothing loads and the view stays blank.
            arguments?.getString("URL_CUSTOM")?.let { loadUrl(it) }
        }
    }
}
