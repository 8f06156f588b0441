/*
 * Adds to ProductSelectionListener callbacks that show filters and a title, clear a selection and
 * report a selected category.
 */
package app.shop.category

import app.shop2.ProductSelectionListener
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

interface CategoryListener : ProductSelectionListener {
    fun showFilters(filters: Map<Int, String>)

    fun clearSelection()

    fun showTitle(title: String)

    fun onCategorySelected(category: ShopCategoryItemDto)
}
