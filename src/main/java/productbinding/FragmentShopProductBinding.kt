/*
 * Holds the product detail layout's views, each found once by id, so the fragment uses fields
 * instead of lookups.
 */
package productbinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R

/** View binding of fragment_shop_product (a product's detail), written as ViewBinding generates it. */
class FragmentShopProductBinding private constructor(
    @JvmField val root: FrameLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val frameLoading: FrameLayout,
    @JvmField val layoutBtnBuyFromWeb: RelativeLayout,
    @JvmField val btnBuyFromWeb: Button
) {
    companion object {
        /**
         * view must be the layout's root FrameLayout, or the cast throws ClassCastException; the
         * four ids are then searched from it downward.
         */
        @JvmStatic
        fun bind(view: View) = FragmentShopProductBinding(
            view as FrameLayout, view.findViewById(R.id.recycler_view), view.findViewById(R.id.frame_loading),
            view.findViewById(R.id.layout_btn_buy_from_web), view.findViewById(R.id.btn_buy_from_web)
        )
    }
}
