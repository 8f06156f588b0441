/*
 * Handles a click on a third-level category checkbox in the shop filter list and keeps the two
 * parent rows consistent with it. When the box becomes checked and it is the only checked child,
 * the sub-filter row and the top row are checked too, and the listener receives a search for the
 * item together with a slash-separated path label. When it becomes unchecked, the listener is told
 * of the category, and once no child remains checked the parent rows are unchecked as well. Both
 * cases end by applying the selection to the sub-filter and then to the top filter.
 */
package app.shop.category;

import android.view.View;
import android.widget.CheckBox;

import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;

import kotlin.Pair;
import app.ui.binding.TaggedPayload;
import app.list.holder.CheckableRowHolder;
import app.diet.menu.CategoryCheckBoxesKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SubFilterClickListener implements View.OnClickListener {
    /**
     * Captured state: the filter, its sub-filter and the clicked sub-sub-filter, plus the checkbox
     * rows of the two lower levels and the owning CategoryViewHolder.
     */
    public final ShopCategoryItemDto $filter;
    public final CheckableRowHolder $subFilterView;
    public final TaggedPayload $subSubFilterView;
    public final ShopCategoryItemDto $subFilter;
    public final ShopCategoryItemDto $subSubFilter;
    public final CategoryViewHolder this$0;

    public SubFilterClickListener(TaggedPayload subSubFilterView, CategoryViewHolder viewHolder, ShopCategoryItemDto subFilter, CheckableRowHolder subFilterView, ShopCategoryItemDto subSubFilter, ShopCategoryItemDto filter) {
        this.$subSubFilterView = subSubFilterView;
        this.this$0 = viewHolder;
        this.$subFilter = subFilter;
        this.$subFilterView = subFilterView;
        this.$subSubFilter = subSubFilter;
        this.$filter = filter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean hasChildren;
        Boolean bool;
        Boolean bool2;
        boolean onlyOneChecked;
        boolean allUnchecked = false;
        // The checkbox has already toggled when onClick runs, so isChecked gives the new state.
        if (((CheckBox) this.$subSubFilterView.second).isChecked()) {
            List<ShopCategoryItemDto> children = this.$subFilter.getChildren();
            if (children != null) {
                ArrayList arrayList = new ArrayList();
                Iterator<ShopCategoryItemDto> it = children.iterator();
                while (true) {
                    boolean checked = true;
                    if (!it.hasNext()) {
                        break;
                    }
                    ShopCategoryItemDto next = it.next();
                    // Each child's checkbox is located among the holder's sub-sub-category views
                    // with CategoryCheckBoxesKt.find.
                    CheckBox findCheckBox = CategoryCheckBoxesKt.find(next, this.this$0.getSubSubCategories());
                    if (findCheckBox == null) {
                        bool2 = null;
                    } else {
                        bool2 = Boolean.valueOf(findCheckBox.isChecked());
                    }
                    if (!bool2.booleanValue()) {
                        checked = false;
                    }
                    if (checked) {
                        arrayList.add(next);
                    }
                }
                // A count of exactly one means the clicked box is the only checked child: checking
                // a first child out of three gives one, while a second check gives two and leaves
                // the parents as they are.
                if (arrayList.size() == 1) {
                    onlyOneChecked = true;
                } else {
                    onlyOneChecked = false;
                }
                bool = Boolean.valueOf(onlyOneChecked);
            } else {
                bool = null;
            }
            // The first checked child also checks its parent rows
            if (bool != null ? bool.booleanValue() : false) {
                this.$subFilterView.checkBox.setChecked(true);
                this.this$0.binding.checkBox.setChecked(true);
            }
            CategoryListener2 categoryListener = this.this$0.getListener();
            StringBuilder sb = new StringBuilder();
            String name = this.$filter.getName();
            if (name == null) {
                name = "";
            }
            // The label joins the three names with " / ", using an empty string for any null name,
            // so names Shoes, Running and Trail give "Shoes / Running / Trail".
            StringBuilder append = sb.append(name).append(" / ");
            String name2 = this.$subFilter.getName();
            if (name2 == null) {
                name2 = "";
            }
            StringBuilder append2 = append.append(name2).append(" / ");
            String name3 = this.$subSubFilter.getName();
            categoryListener.onSearch(new Pair<>(this.$subSubFilter, append2.append(name3 != null ? name3 : "").toString()));
        } else {
            this.this$0.getListener().onCategorySelected(this.$subSubFilter);
            List<ShopCategoryItemDto> children2 = this.$subFilter.getChildren();
            if (children2 == null) {
                hasChildren = false;
            } else {
                hasChildren = true;
            }
            if (hasChildren) {
                // i counts unchecked children; a count that wraps below zero throws instead of
                // giving a wrong total.
                int i = 0;
                for (ShopCategoryItemDto shopCategoryItemDto : children2) {
                    CheckBox findCheckBox2 = CategoryCheckBoxesKt.find(shopCategoryItemDto, this.this$0.getSubSubCategories());
                    if (findCheckBox2 == null) {
                        bool = null;
                    } else {
                        bool = Boolean.valueOf(findCheckBox2.isChecked());
                    }
                    if (!bool.booleanValue() && (i = i + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
                // All children are unchecked when the count equals the list size; an empty child
                // list gives 0 == 0 and so also counts as all unchecked.
                bool2 = Boolean.valueOf(i == children2.size());
            } else {
                bool2 = null;
            }
            if (bool2 != null) {
                allUnchecked = bool2.booleanValue();
            }
            // With no child left checked, the parent rows get unchecked too
            if (allUnchecked) {
                this.$subFilterView.checkBox.setChecked(false);
                // The top row is unchecked only when the holder reports every subcategory
                // unchecked, so other checked sub-filters keep it set.
                if (this.this$0.areAllSubcategoriesUnchecked()) {
                    this.this$0.binding.checkBox.setChecked(false);
                }
            }
        }
        // Both calls run after either branch, inner level first, so they see the checkbox states
        // set above.
        this.this$0.applySelection(this.$subFilter, this.$filter, 3);
        this.this$0.applySelection(this.$filter, null, 2);
    }
}
