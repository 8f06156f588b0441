/*
 * Inflates the product page header and exposes its views. These are a toolbar, an image pager with
 * its tab indicator, the name, the current and pre-discount prices, and the description and
 * related-products labels with their separators. The only way to build it is inflate, which takes
 * the usual parent and attach arguments.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.ToolbarComponent

/** View binding of header_shop_product (a product's images, name, prices and description), as ViewBinding generates it. */
class HeaderShopProductBinding private constructor(
    val root: LinearLayout,
    val toolbar: ToolbarComponent,
    val viewPager: ViewPager2,
    val tabLayout: TabLayout,
    val tvShopNameProduct: TextView,
    val tvShopPriceProduct: TextView,
    val tvShopPriceBeforeDiscountProduct: TextView,
    val tvShopDescriptionLabel: TextView,
    val separatorDescription: View,
    val tvShopProductDescription: TextView,
    val separatorRelated: View,
    val tvShopRelatedLabel: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderShopProductBinding {
            // When attachToParent is true, LayoutInflater returns the parent instead of the
            // header. v is then the parent, which must be a LinearLayout for the cast, and the
            // lookups below search the whole parent.
            val v = inflater.inflate(R.layout.header_shop_product, parent, attachToParent)
            // The views are looked up only here, because the constructor is private and this call
            // is the only one that fills the fields.
            return HeaderShopProductBinding(
                v as LinearLayout, v.findViewById(R.id.toolbar_component), v.findViewById(R.id.vp_shop_product_images),
                v.findViewById(R.id.tl_shop_product_images), v.findViewById(R.id.tv_shop_name_product),
                v.findViewById(R.id.tv_shop_price_product), v.findViewById(R.id.tv_shop_price_before_discount_product),
                v.findViewById(R.id.tv_shop_description_label), v.findViewById(R.id.separator_description),
                v.findViewById(R.id.tv_shop_product_description), v.findViewById(R.id.separator_related),
                v.findViewById(R.id.tv_shop_related_label)
            )
        }
    }
}
