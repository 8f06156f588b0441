/*
 * Binds an inflated fragment_questionnaire; the root must be a FrameLayout, or the cast throws
 * ClassCastException.
 */
package bindings

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.proyecto.sportlifeperu.R

/** ViewBinding-style holder for layout fragment_questionnaire: the root, its page area and the pager. */
class FragmentQuestionnaireBinding(val root: FrameLayout, val frameContent: ConstraintLayout, val formViewpager: ViewPager2) {
    companion object {
        @JvmStatic
        fun bind(view: View) = FragmentQuestionnaireBinding(
            view as FrameLayout, view.findViewById(R.id.frame_content), view.findViewById(R.id.form_viewpager)
        )
    }
}
