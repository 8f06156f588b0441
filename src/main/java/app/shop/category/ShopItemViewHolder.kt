/*
 * View holder that keeps a product binding and its product selection listener, plus a
 * DEFAULT_VIEW_TYPE constant of 0.
 */
package app.shop.category

import androidx.recyclerview.widget.RecyclerView
import app.binding.ShopProductBinding
import app.shop2.ProductSelectionListener

class ShopItemViewHolder(
    val binding: ShopProductBinding,
    val listener: ProductSelectionListener
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
