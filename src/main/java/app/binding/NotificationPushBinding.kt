/*
 * Plain holder of the layout's views, all passed in; the header and toolbar are typed only as
 * View, so callers cast to reach their own methods.
 */
package app.binding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

/** The views of fragment_notification_push, as ViewBinding would generate them (NotificationPushFragment). */
class NotificationPushBinding(
    val rootView: CoordinatorLayout,
    val headerDoubleText: View,
    val nestedScrollView: NestedScrollView,
    val progressBarLoading: ProgressBar,
    val toolbarComponent: View,
    val tvInfoMessage: TextView
) {
    val root: CoordinatorLayout get() = rootView
}
