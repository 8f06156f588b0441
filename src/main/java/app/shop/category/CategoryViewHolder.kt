/*
 * Turns the checkbox states of a category row into listener calls. Second-level children have
 * their checkboxes in subcategories and third-level ones in subSubCategories, and both are read
 * through find. applySelection picks a branch from the value ActivitySportEnumHelper derives from
 * the selection id and counts checked children. It then reports each category either through
 * onSearch, with a slash-joined name path, or through onCategorySelected.
 */
package app.shop.category

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.diet.menu.find
import app.list.holder.CheckableRowHolder
import app.view.holder.ActivitySportEnumHelper
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto

/**
 * Every child checked below must have a checkbox in the matching map, since a missing one makes
 * isChecked!! throw.
 */
class CategoryViewHolder(
    @JvmField val binding: CheckableRowHolder,
    val listener: CategoryListener2,
    var subcategories: MutableMap<Int, CheckBox> = mutableMapOf(),
    var subSubCategories: MutableMap<Int, CheckBox> = mutableMapOf()
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Returns null when the category has no children list, and that null then equals a null
     * children size in the callers.
     */
    private fun countCheckedChildren(category: ShopCategoryItemDto): Int? {
        return category.children?.filter { find(it, subSubCategories)?.isChecked!! }?.size
    }

    /**
     * Also true when no subcategory checkboxes are registered.
     */
    fun areAllSubcategoriesUnchecked(): Boolean =
        subcategories.values.none { it.isChecked }

    fun applySelection(category: ShopCategoryItemDto, parent: ShopCategoryItemDto?, selectionId: Int) {
        // Branches follow the ordinal of the selection kind
        when (ActivitySportEnumHelper.selectionKind(selectionId)) {
            // Reports every child and grandchild, but not the category itself.
            0 -> {
                category.children?.forEach { categoryLevel2 ->
                    listener.onCategorySelected(categoryLevel2)
                    categoryLevel2.children?.onEach {
                        listener.onCategorySelected(it)
                    }
                }
            }

            1 -> {
                var countChecked: Int? = category.children?.filter {
                    find(it, subcategories)?.isChecked!!
                }?.size

                var someChildrenUnselected = false
                // Covers all children being checked, including a null children list where both
                // sides are null; for example, 3 of 3 checked lands here.
                if (countChecked == category.children?.size) {
                    category.children?.forEach { categoryLevel2 ->
                        val path = category.name.orEmpty() + " / " + categoryLevel2.name.orEmpty()
                        listener.onSearch(categoryLevel2 to path)
                        // A child whose grandchildren are not all checked is reported itself, its
                        // checked grandchildren are searched by a three-part path and the rest are
                        // reported; a child with a null children list compares null to null and is
                        // skipped.
                        if (categoryLevel2.children?.size != countCheckedChildren(categoryLevel2)) {
                            listener.onCategorySelected(categoryLevel2)
                            categoryLevel2.children?.forEach { categoryLevel3 ->
                                if (find(categoryLevel3, subSubCategories)?.isChecked!!) {
                                    val pathLevel3 =
                                        category.name.orEmpty() + " / " + categoryLevel2.name.orEmpty() + " / " + categoryLevel3.name.orEmpty()
                                    listener.onSearch(categoryLevel3 to pathLevel3)
                                } else {
                                    listener.onCategorySelected(categoryLevel3)
                                }
                            }
                            someChildrenUnselected = true
                        }
                    }
                    // Any partly checked child reports the parent; only when every branch is fully
                    // checked is the category searched by its own name.
                    if (someChildrenUnselected) {
                        listener.onCategorySelected(category)
                    } else {
                        val pathLevel2 = category.name.orEmpty()
                        listener.onSearch(category to pathLevel2)
                        category.children?.forEach { categoryLevel2 ->
                            listener.onCategorySelected(categoryLevel2)
                            categoryLevel2.children?.onEach {
                                listener.onCategorySelected(it)
                            }
                        }
                    }
                } else if (IntRange(1, category.children?.size!!).contains(countChecked)) {
                    listener.onCategorySelected(category)
                    category.children?.onEach {
                        if (find(it, subcategories)?.isChecked!!) {
                            val pathLevel2 = category.name.orEmpty() + " / " + it.name.orEmpty()
                            listener.onSearch(it to pathLevel2)
                        }
                        // Only children whose list exists but is not fully checked are reported
                        // here.
                        if (it.children != null && it.children?.size != countCheckedChildren(it)) {
                            listener.onCategorySelected(it)
                        }
                    }
                } else if (countChecked == 0) {
                    listener.onCategorySelected(category)
                    category.children?.onEach {
                        listener.onCategorySelected(it)
                    }
                }
            }

            // Uses the same three-way split as the previous branch, counted over the children's
            // checkboxes in subSubCategories.
            2 -> {
                val countChecked: Int? = countCheckedChildren(category)
                if (countChecked == category.children?.size) {
                    // Unlike the partial case, this path holds only the category name, without the
                    // parent.
                    val path = category.name.orEmpty()
                    listener.onSearch(category to path)
                    category.children?.onEach {
                        listener.onCategorySelected(it)
                    }
                } else if (IntRange(1, category.children?.size!!).contains(countChecked)) {
                    listener.onCategorySelected(category)
                    category.children?.onEach {
                        if (find(it, subSubCategories)?.isChecked!!) {
                            val pathLevel2 =
                                parent?.name.orEmpty() + " / " + category.name.orEmpty() + " / " + it.name.orEmpty()
                            listener.onSearch(it to pathLevel2)
                        }
                    }
                } else if (countChecked == 0) {
                    listener.onCategorySelected(category)
                    category.children?.onEach {
                        listener.onCategorySelected(it)
                    }
                }
            }

        }
    }
}
