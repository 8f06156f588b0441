/*
 * Reads the sub-filter's box after the tap has already toggled it, then spreads that state down
 * and up. For example, with two sub-categories both unchecked, checking one makes the count 1 and
 * checks the top row. Checking the other then makes the count 2 and leaves the top row alone. A
 * child without a check box is skipped.
 */
package app.shop.category

import android.view.View
import app.diet.menu.find
import app.list.holder.CheckableRowHolder
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

/**
 * A tap on a second-level category checkbox, one level above SubFilterClickListener: its
 * sub-categories follow it, the top-level row is checked with the first checked sub-category and
 * unchecked with the last, and the listener hears of a search or a deselection before both upper
 * levels are reapplied.
 */
class CategoryFilterClickListener(
    private val subFilterView: CheckableRowHolder,
    private val subFilter: ShopCategoryItemDto,
    private val viewHolder: CategoryViewHolder,
    private val filter: ShopCategoryItemDto
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val checked = subFilterView.checkBox.isChecked
        subFilter.children?.forEach { find(it, viewHolder.subSubCategories)?.isChecked = checked }
        if (checked) {
            if (viewHolder.subcategories.values.count { it.isChecked } == 1) viewHolder.binding.checkBox.isChecked = true
            // The search gets the sub-filter and a label such as "Shoes / Running"; a missing name
            // counts as empty text.
            viewHolder.listener.onSearch(subFilter to filter.name.orEmpty() + " / " + subFilter.name.orEmpty())
        } else {
            viewHolder.listener.onCategorySelected(subFilter)
            if (viewHolder.areAllSubcategoriesUnchecked()) viewHolder.binding.checkBox.isChecked = false
        }
        // The lower level is applied first, then the top category with no parent.
        viewHolder.applySelection(subFilter, filter, 3)
        viewHolder.applySelection(filter, null, 2)
    }
}
