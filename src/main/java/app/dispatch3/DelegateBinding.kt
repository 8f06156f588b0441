package app.dispatch3

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * A view binding over a full-screen dialog's layout: its [root] and its views in the order the caller passes them
 * (fragment_result_screen: default button, constraint layout, content frame, header, toolbar, label;
 * fragment_info: finish button, header, scroll view, toolbar, label, message).
 */
class DelegateBinding(val root: ViewGroup, vararg val views: View) {
    val btnResultScreenDefault: Button get() = views[0] as Button
    val btnInfoFinish: Button get() = views[0] as Button
    val frameContent: FrameLayout get() = views[2] as FrameLayout
    val tvInfoMessage: TextView get() = views[5] as TextView
    val headerDoubleText: HeaderDoubleText get() = views.first { it is HeaderDoubleText } as HeaderDoubleText
    val toolbarComponent: ToolbarComponent get() = views.first { it is ToolbarComponent } as ToolbarComponent
}
