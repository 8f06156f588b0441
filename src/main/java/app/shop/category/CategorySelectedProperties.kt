/*
 * Holds mutable category-selection state: the category, a filter map, a display mode, an adapter
 * type paired with a string, and filter label texts.
 */
package app.shop.category

import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import com.zalnerix.common.utils.ShopDisplayMode

data class CategorySelectedProperties(
    @JvmField var category: ShopCategoryItemDto?,
    @JvmField var filters: Map<Int, String>?,
    @JvmField var orderBy: ShopDisplayMode?,
    var typeAdapter: Pair<ModeShopAdapterTypeEnum, String>,
    @JvmField var filtersLabelsTvList: ArrayList<String>?,
)
