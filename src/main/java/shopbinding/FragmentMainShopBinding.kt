/*
 * Holds the shop home layout's views, each found once by id under the root. The fragment then
 * reads the header, both titled lists, the categories and the loading views as fields.
 */
package shopbinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.commonfunctions.ui.HeaderAssistant

/** View binding of fragment_main_shop (the shop tab's home), written as ViewBinding generates it. */
class FragmentMainShopBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val headerAssistant: HeaderAssistant,
    @JvmField val tvHighlightsTitle: TextView,
    @JvmField val rvHighlights: RecyclerView,
    @JvmField val tvRecommendedTitle: TextView,
    @JvmField val rvRecommended: RecyclerView,
    @JvmField val layoutCategories: LinearLayout,
    @JvmField val frameLoading: FrameLayout,
    @JvmField val progressBar: ProgressBar
) {
    companion object {
        /**
         * view must be the layout's root FrameLayout, or the cast throws ClassCastException. Each
         * id is searched from view downward, so it must name a view that the layout contains.
         */
        @JvmStatic
        fun bind(view: View) = FragmentMainShopBinding(
            view as FrameLayout, view.findViewById(R.id.header_assistant), view.findViewById(R.id.tv_highlights_title),
            view.findViewById(R.id.rv_highlights), view.findViewById(R.id.tv_recommended_title),
            view.findViewById(R.id.rv_recommended), view.findViewById(R.id.layout_categories),
            view.findViewById(R.id.frame_loading), view.findViewById(R.id.progressBar)
        )
    }
}
