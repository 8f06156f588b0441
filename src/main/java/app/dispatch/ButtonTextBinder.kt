/*
 * Resolves the string through the given view's context, so it follows that view's resources and
 * configuration. bind is the same call under another name.
 */
package app.dispatch

import android.view.View
import android.widget.TextView

/** Puts a string resource, read through a row's or a card's own view, on one of its text views. */
object ButtonTextBinder {

    @JvmStatic
    fun bindText(view: View, textRes: Int, textView: TextView) {
        textView.text = view.context.getString(textRes)
    }

    @JvmStatic
    fun bind(view: View, textRes: Int, textView: TextView) = bindText(view, textRes, textView)
}
