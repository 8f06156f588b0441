package app.diet.menu

import android.widget.CheckBox
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

/** The check box that a shop filter row shows for this category, if the row has one. */
fun find(category: ShopCategoryItemDto, checkBoxes: Map<Int, CheckBox>): CheckBox? = checkBoxes[category.id]
