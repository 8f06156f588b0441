/*
 * Looks every header view up by id once, when bind runs, and keeps each in a field. The alias
 * getters return those same objects, so tabs and categoryTabs are one TabLayout. bind casts its
 * view to LinearLayout, so any other root type throws, and a layout that lacks one of these ids
 * fails at bind rather than on first use.
 */
package app.list.holder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.SearchComponent

/**
 * View binding of header_category_shop, the shop list's header (search, category tabs, filters, sort, highlights and
 * the search results' titles). ShopProductsAdapter and SearchHeaderViewHolder name some views differently
 * (tabs / categoryTabs, filtersGroup / filtersLayout, sortedLabelsGroup / sortLayout): both names are given.
 */
class ShopCategoriesHeaderBinding private constructor(val root: LinearLayout) {

    /**
     * The filter-by row's container, together with its icon and its label.
     */
    class FilterByBinding(val root: View, val tertiary: ImageView, val quaternary: TextView)

    /**
     * Wraps the categories card so callers reach it as cardContainer.cardView.
     */
    class CardContainerBinding(val cardView: MaterialCardView)

    val searchLayout: View = root.findViewById(R.id.layout_shop_search)
    val searchComponent: SearchComponent = root.findViewById(R.id.search_component)
    val cardContainer = CardContainerBinding(root.findViewById(R.id.card_shop_categories))
    val tabsLayout: View = root.findViewById(R.id.layout_shop_tabs)
    val tabs: TabLayout = root.findViewById(R.id.tabs_shop_categories)
    val categoryTabs: TabLayout get() = tabs
    val categoryTitle: TextView = root.findViewById(R.id.tv_shop_category_title)
    val filtersLayout: View = root.findViewById(R.id.layout_shop_filters)
    val filtersGroup: View get() = filtersLayout
    /**
     * The icon and the label are searched from the header root like every other view, not from
     * inside the filter-by row.
     */
    val filterBy = FilterByBinding(root.findViewById(R.id.layout_shop_filter_by), root.findViewById(R.id.iv_shop_filter_by),
        root.findViewById(R.id.tv_shop_filter_by))
    val selectedFilters: View = root.findViewById(R.id.layout_shop_selected_filters)
    val sortLayout: View = root.findViewById(R.id.layout_shop_sort)
    val sortedLabelsGroup: View get() = sortLayout
    val sortFor: TextView = root.findViewById(R.id.tv_shop_sort_for)
    val sortedForTitle: TextView get() = sortFor
    val sortedName: TextView = root.findViewById(R.id.tv_shop_sorted_name)
    val highlightsTitle: TextView = root.findViewById(R.id.tv_shop_highlights_title)
    val highlightsList: RecyclerView = root.findViewById(R.id.rv_shop_highlights)
    val resultsLayout: View = root.findViewById(R.id.layout_shop_results)
    val searchText: TextView = root.findViewById(R.id.tv_shop_search_text)
    val resultsTitle: TextView = root.findViewById(R.id.tv_shop_results_title)
    val resetButton: TextView = root.findViewById(R.id.btn_shop_reset_search)
    val productsTitle: TextView = root.findViewById(R.id.tv_shop_products_title)
    val resultsFooter: View = root.findViewById(R.id.view_shop_results_footer)

    companion object {
        // The constructor is private, so bind is the only way to get an instance.
        @JvmStatic
        fun bind(view: View) = ShopCategoriesHeaderBinding(view as LinearLayout)
    }
}
