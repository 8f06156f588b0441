/*
 * Serves three controls of the shop search header, chosen by switching_field: 0 opens the category
 * filter dialog, 1 clears the filters, and any other value clears the sort order or opens the sort
 * dialog. The filter and sort state lives in the view holder's viewModel, a
 * CategorySelectedProperties. Dialogs are shown through the holder's child fragment manager, with
 * the holder's listeners set on them.
 */
package app.shop.category;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.proyecto.sportlifeperu.R;
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto;
import com.zalnerix.common.utils.ShopDisplayMode;

import app.shop.filter.OrderByDialog;
import app.shop.filter.ShopFilterInCategoryDialog;

public final class ShopFilterClickListener implements View.OnClickListener {
    /**
     * The header view holder whose state and views each branch reads and changes.
     */
    public final SearchHeaderViewHolder this$0;
    public final int switching_field;

    public ShopFilterClickListener(SearchHeaderViewHolder searchHeaderViewHolder, int i) {
        this.switching_field = i;
        this.this$0 = searchHeaderViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShopFilterInCategoryDialog.Listener listener;
        CategorySelectedProperties categorySelectedProperties;
        CategorySelectedProperties categorySelectedProperties2;
        switch (this.switching_field) {
            case 0:
                // Opens the filter dialog for the selected category
                SearchHeaderViewHolder searchHeaderViewHolder = this.this$0;
                ShopCategoryItemDto shopCategoryItemDto = searchHeaderViewHolder.viewModel.category;
                // Without a selected category there is nothing to filter, so the click is ignored.
                if (shopCategoryItemDto != null) {
                    // The dialog gets the selected category and productSortListener as its
                    // listener before it is shown under the tag Shop_FILTER_IN_CATEGORY.
                    listener = searchHeaderViewHolder.productSortListener;
                    ShopFilterInCategoryDialog shopFilterInCategoryDialog = new ShopFilterInCategoryDialog();
                    shopFilterInCategoryDialog.categorySelected = shopCategoryItemDto;
                    shopFilterInCategoryDialog.setListener(listener);
                    shopFilterInCategoryDialog.show(searchHeaderViewHolder.childFragmentManager, "Shop_FILTER_IN_CATEGORY");
                    return;
                }
                return;
            case 1:
                // Clears the applied filters
                SearchHeaderViewHolder searchHeaderViewHolder2 = this.this$0;
                categorySelectedProperties = searchHeaderViewHolder2.viewModel;
                // The filters and their labels are dropped together. The search bar card is shown
                // (0 is VISIBLE) and the filters row hidden (8 is GONE) before the search resets
                // and the delegate receives no filters.
                categorySelectedProperties.filters = null;
                categorySelectedProperties2 = searchHeaderViewHolder2.viewModel;
                categorySelectedProperties2.filtersLabelsTvList = null;
                ((MaterialCardView) searchHeaderViewHolder2.binding.getCardContainer().getCardView()).setVisibility(View.VISIBLE);
                searchHeaderViewHolder2.binding.getFiltersLayout().setVisibility(View.GONE);
                searchHeaderViewHolder2.resetSearch();
                // An empty map, not null, tells the delegate that no filters remain.
                searchHeaderViewHolder2.headerDelegate.showFilters(java.util.Collections.emptyMap());
                return;
            default:
                // Clears the sort order, or opens the sort dialog when none is set
                SearchHeaderViewHolder searchHeaderViewHolder3 = this.this$0;
                ShopDisplayMode shopDisplayMode = searchHeaderViewHolder3.viewModel.orderBy;
                // The same control toggles: with an order set, a click removes it, restores the
                // default sort label and reports a null order to productSearchListener.
                if (shopDisplayMode != null) {
                    searchHeaderViewHolder3.viewModel.orderBy = null;
                    searchHeaderViewHolder3.binding.getSortFor().setText(searchHeaderViewHolder3.itemView.getContext().getString(R.string.txt_sort_for));
                    searchHeaderViewHolder3.productSearchListener.onOrderSelected(null);
                    return;
                }
                OrderByDialog.Listener listener2 = searchHeaderViewHolder3.productSearchListener;
                // This point is reached only when orderBy was null, so the dialog always opens
                // with PRICE_ASCENDING preselected.
                if (shopDisplayMode == null) {
                    shopDisplayMode = ShopDisplayMode.PRICE_ASCENDING;
                }
                OrderByDialog orderByDialog = new OrderByDialog();
                // productSearchListener is set as the dialog's listener, and the dialog is shown
                // under the tag Shop_SORT_FOR_DIALOG.
                orderByDialog.setListener(listener2);
                orderByDialog.setSelectedOrder(shopDisplayMode);
                orderByDialog.show(searchHeaderViewHolder3.childFragmentManager, "Shop_SORT_FOR_DIALOG");
                return;
        }
    }
}
