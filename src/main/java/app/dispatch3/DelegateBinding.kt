/*
 * Hands out a dialog layout's views by their place in the vararg list or by their type, and reads
 * the list on every access. A getter only fits the layout order it was written for: on
 * fragment_info, frameContent reads index 2, the scroll view, and its cast throws.
 */
package app.dispatch3

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalnerix.common.component.HeaderDoubleText
import com.zalnerix.common.ui.ToolbarComponent

/**
 * A view binding over a full-screen dialog's layout: its [root] and its views in the order the caller passes them
 * (fragment_result_screen: default button, constraint layout, content frame, header, toolbar, label;
 * fragment_info: finish button, header, scroll view, toolbar, label, message).
 */
class DelegateBinding(val root: ViewGroup, vararg val views: Any) {
    /**
     * btnResultScreenDefault, btnInfoFinish and applyButton all read index 0, the first view
     * passed for either layout.
     */
    val btnResultScreenDefault: Button get() = views[0] as Button
    val btnInfoFinish: Button get() = views[0] as Button
    val frameContent: FrameLayout get() = views[2] as FrameLayout
    val tvInfoMessage: TextView get() = views[5] as TextView
    /**
     * Returns the first view of that type; if none was passed, first throws
     * NoSuchElementException.
     */
    val headerDoubleText: HeaderDoubleText get() = views.first { it is HeaderDoubleText } as HeaderDoubleText
    val toolbarComponent: ToolbarComponent get() = views.first { it is ToolbarComponent } as ToolbarComponent
    val toolbar: ToolbarComponent get() = toolbarComponent
    val applyButton: Button get() = views[0] as Button
    val recyclerView: RecyclerView get() = views.first { it is RecyclerView } as RecyclerView
    val categoryName: TextView get() = views.last() as TextView
    fun a(): ViewGroup = root

    // item_choose_professionals_for_new_chat: guideline, avatar, icon, separator, category, name
    val ivProfessionalToConversationAvatar: Any get() = views[1]
    /**
     * These getters return Any, so callers must cast. Index 0 (the guideline) and index 3 (the
     * separator) have no getter.
     */
    val ivProfessionalToConversationIcon: Any get() = views[2]
    val tvProfessionalToConversationCategory: Any get() = views[4]
    val tvProfessionalToConversationName: Any get() = views[5]
}
