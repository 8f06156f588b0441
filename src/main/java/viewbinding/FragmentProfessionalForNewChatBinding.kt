/*
 * Inflates the chat-professional list layout and looks up its list and loading frame once, so the
 * fragment reaches them through fields.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R

/** View binding over fragment_professional_for_new_chat (ProfessionalForNewChatFragment). */
class FragmentProfessionalForNewChatBinding(
    val root: View,
    val rvProfessionalForNewChat: RecyclerView,
    val frameLoading: FrameLayout
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentProfessionalForNewChatBinding {
            // With attachToParent true and a parent given, inflate returns the parent, so root and
            // both lookups then refer to the parent.
            val root = inflater.inflate(R.layout.fragment_professional_for_new_chat, parent, attachToParent)
            return FragmentProfessionalForNewChatBinding(
                root,
                root.findViewById(R.id.rv_professional_for_new_chat),
                root.findViewById(R.id.frame_loading)
            )
        }
    }
}
