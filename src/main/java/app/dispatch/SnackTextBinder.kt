/*
 * Sets the title's text and returns the message view, which is found anywhere in the activity's
 * layout, not only beside the title.
 */
package app.dispatch

import android.app.Activity
import android.view.View
import android.widget.TextView

/** The health-test snack: puts its title and hands back its message view, for the caller to fill. */
object SnackTextBinder {

    @JvmStatic
    fun bind(activity: Activity, titleRes: Int, title: TextView, messageId: Int): View {
        title.text = activity.getString(titleRes)
        return activity.findViewById(messageId)
    }
}
