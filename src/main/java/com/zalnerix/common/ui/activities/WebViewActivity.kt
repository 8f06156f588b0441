/*
 * Hosts a web page screen: the layout's frame gets a WebViewFragment whose arguments are this
 * activity's intent extras, and the close button's clicks go to a ClickDispatcher built with this
 * activity.
 */
package com.zalnerix.common.ui.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.selection.callback.ClickDispatcher
import app.webview.WebViewFragment
import com.proyecto.sportlifeperu.R

/**
 * The web view as an activity of its own: it shows [WebViewFragment] with the intent's extras ("URL_CUSTOM"), and its close
 * button finishes it (app/selection/callback/ClickDispatcher kind 11).
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)
        findViewById<View>(R.id.btn_close_webview).setOnClickListener(ClickDispatcher(this))
        // Only on a first creation; after recreation the fragment manager has already restored the
        // fragment, and replacing it would discard its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_webview, WebViewFragment().apply { arguments = intent.extras }).commit()
        }
    }
}
