/*
 * Inflates the empty page layout and keeps its root.
 */
package shopbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R

/** View binding of fragment_blank_shop_product (an empty placeholder page), written as ViewBinding generates it. */
class FragmentBlankShopProductBinding private constructor(val root: FrameLayout) {
    companion object {
        /**
         * With the defaults the layout is not attached. With attachToParent true and a parent,
         * inflate returns the parent, which must then be a FrameLayout for the cast.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false) =
            FragmentBlankShopProductBinding(inflater.inflate(R.layout.fragment_blank_shop_product, parent, attachToParent) as FrameLayout)
    }
}
