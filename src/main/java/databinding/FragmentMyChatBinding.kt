/*
 * Inflates the chat list layout and holds its root together with its swipe-to-refresh, list and
 * loading overlay views.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.proyecto.sportlifeperu.R

/** View binding over fragment_my_chat (MyChatFragment). */
class FragmentMyChatBinding(
    val root: View,
    val swipeLayoutMyChat: SwipeRefreshLayout,
    val rvMainChat: RecyclerView,
    val loadingOverlay: FrameLayout
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FragmentMyChatBinding {
            // Inflated with no parent, so the layout parameters the XML sets on the root are not
            // applied.
            val root = inflater.inflate(R.layout.fragment_my_chat, null, false)
            // Each child view is looked up once, by its layout id, from the inflated root.
            return FragmentMyChatBinding(
                root,
                root.findViewById(R.id.swipe_layout_my_chat),
                root.findViewById(R.id.rv_main_chat),
                root.findViewById(R.id.frame_loading_my_chat)
            )
        }
    }
}
