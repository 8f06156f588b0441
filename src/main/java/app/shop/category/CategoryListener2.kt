/*
 * Callback contract for a search made of a category paired with text, and for category picks.
 */
package app.shop.category

import kotlin.Pair
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

interface CategoryListener2 {

    fun onSearch(searchText: Pair<ShopCategoryItemDto, String>)
    fun onCategorySelected(category: ShopCategoryItemDto)
}
