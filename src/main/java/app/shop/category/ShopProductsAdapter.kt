/*
 * Shows one search and filter header row followed by a paged list of product rows, where each row
 * holds a required product and an optional second product. Paged data enters through submitData
 * into an AsyncPagingDataDiffer, which diffs it with ShopProductDiffCallback and reports changes
 * shifted past the header. The header is rebuilt on each bind from the shared, mutable filterState
 * and from highlights, so changes to either appear only after the header is rebound. The adapter
 * is also the listener for the order and filter dialogs: it writes each choice into filterState
 * first and only then calls the category listener.
 */
package app.shop.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.CombinedLoadStates
import androidx.paging.PagingData
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ClickListener
import app.chat2.MultiTypeAdapter
import app.list.holder.ShopCategoriesHeaderBinding
import app.shop.filter.OrderByDialog
import app.shop.filter.ShopFilterInCategoryDialog
import kotlin.jvm.internal.Ref
import app.ui.click.ShopProductViewHolder
import app.view.holder.ComponentHolder
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.component.SearchComponent
import com.zalnerix.common.entities.api.Currency
import com.zalnerix.common.entities.api.shop.Product
import com.zalnerix.common.entities.api.shop.ShopHighlightsProducts
import com.zalnerix.common.entities.api.shop.categories.ShopCategoriesDto
import com.zalnerix.common.entities.uimodel.shop.ModeShopAdapterTypeEnum
import com.zalnerix.common.utils.ShopDisplayMode

/**
 * filterState and highlights are public reassignable fields read at bind time, while the other
 * constructor values are handed unchanged to the view holders created below.
 */
class ShopProductsAdapter(
        val listener: CategoryListener,
        val lifecycleOwner: FragmentManager,
        @JvmField var filterState: CategorySelectedProperties,
        val categories: ShopCategoriesDto,
        @JvmField var highlights: ShopHighlightsProducts? = null,
        val currency: Currency
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), OrderByDialog.Listener,
        ShopFilterInCategoryDialog.Listener {

    // The paged rows sit below the header row, so the paged list's updates move one position down
    private val differ = AsyncPagingDataDiffer(ShopProductDiffCallback, object : ListUpdateCallback {
        // Each paged callback adds one to its positions, so inserting 3 paged items at index 0
        // notifies adapter rows 1 to 3, and moving paged item 2 to 5 moves row 3 to row 6.
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + 1, count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + 1, count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + 1, toPosition + 1)
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + 1, count, payload)
    })
    /**
     * Exposes the differ's combined load states, such as refresh and append, so callers can react
     * to loading and errors.
     */
    val loadStateFlow get() = differ.loadStateFlow
    /**
     * Suspends inside the caller's coroutine while the differ presents this paging generation, and
     * diffs it against what is already shown.
     */
    suspend fun submitData(pagingData: PagingData<Pair<Product, Product?>>) = differ.submitData(pagingData)
    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = differ.addLoadStateListener(listener)
    /**
     * Takes an index into the paged list, not an adapter position; reading through the differ also
     * records the access, which can start loading further pages.
     */
    fun getItem(position: Int) = differ.getItem(position)

    /**
     * The order is stored before the listener call, so any rebind the listener starts already
     * reads the new order for the sort label and the sort button text.
     */
    override fun onOrderSelected(orderBy: ShopDisplayMode) {
        filterState.orderBy = orderBy
        listener.clearSelection()
    }

    /**
     * The map and the display labels are stored separately: the header reads only the labels,
     * while the map is what the listener receives.
     */
    override fun onFiltersApplied(filters: Map<Int, String>, filterLabelsTvList: ArrayList<String>) {
        filterState.filters = filters
        filterState.filtersLabelsTvList = filterLabelsTvList
        listener.showFilters(filters)
    }

    // One extra row for the header at position 0
    override fun getItemCount(): Int {
        return differ.itemCount + 1
    }

    /**
     * Binds by holder type, not by position: the header is filled from the shared state, and
     * product rows map adapter position n to paged index n - 1.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is SearchHeaderViewHolder -> {
                val product = highlights
                // Because this is a plain let on a nullable value, the block runs even when
                // highlights is null; the null case is handled inside the GETPRODUCTS branch.
                product.let {
                    holder.binding.searchComponent.setHint(holder.binding.root.context.getString(R.string.txt_search))
                    // The watcher is detached while the saved search text from typeAdapter.second
                    // is written back, so restoring the text does not reach the watcher as if the
                    // user had typed it.
                    holder.binding.searchComponent.removeTextWatcher(holder.textWatcher)
                    holder.binding.searchComponent.setText(filterState.typeAdapter.second)
                    holder.binding.searchComponent.addTextWatcher(holder.textWatcher)
                    holder.binding.searchComponent.setActionSearch(holder.editorActionListener)

                    holder.binding.tabs.let { tabLayout ->
                        tabLayout.removeOnTabSelectedListener(holder.tabSelectedListener)
                        // Tabs are built only while isSearchActive is true, and the flag is
                        // cleared right after, so later binds do not add the categories again;
                        // only the first tab added is selected when it is added.
                        if (holder.isSearchActive) {
                            holder.categories.categories.forEachIndexed { _, category ->
                                tabLayout.addTab(
                                        tabLayout.newTab().apply {
                                            text = category.name
                                        },
                                        tabLayout.tabCount == 0
                                )
                            }
                        }
                        holder.isSearchActive = false
                        // Finds the tab for the selected category: if its id matches the third
                        // category, the index is 2 and the third tab is selected; with no match
                        // the index is -1 and getTabAt returns null.
                        val findPositionInList = holder.categories.categories.indexOfFirst {
                            val id = filterState.category?.id
                            id == it.id
                        }
                        tabLayout.selectTab(tabLayout.getTabAt(findPositionInList), true)
                        holder.binding.filterBy.root.visibility = View.VISIBLE
                        tabLayout.addOnTabSelectedListener(holder.tabSelectedListener)
                        holder.binding.filterBy.tertiary.setImageResource(R.drawable.ic_filter)
                        holder.binding.filterBy.quaternary.text = holder.binding.root.context.getString(R.string.btn_txt_filter_by)
                        // The same click listener type serves three controls, told apart by the
                        // code 0 for the filter-by button, 1 for the selected-filters label and 2
                        // for the sort button.
                        holder.binding.filterBy.root.setOnClickListener(ShopFilterClickListener(holder, 0))
                        holder.binding.selectedFilters.findViewById<TextView>(R.id.btn_shop_filter_by_label).setOnClickListener(ShopFilterClickListener(holder, 1))
                        holder.binding.sortFor.setOnClickListener(ShopFilterClickListener(holder, 2))

                        // The first part of typeAdapter picks the header layout; only GETPRODUCTS
                        // sets up highlights, filters and sorting here.
                        when (filterState.typeAdapter.first) {
                            ModeShopAdapterTypeEnum.GETPRODUCTS -> {
                                holder.binding.sortedLabelsGroup.requestFocus()
                                holder.binding.tabs.visibility = View.VISIBLE
                                // The highlights strip shows only when highlights is set and has
                                // products; each bind gives it a new layout manager and a new
                                // MultiTypeAdapter.
                                product?.let { highlightsProducts ->
                                    if (highlightsProducts.productsHighlights.isNotEmpty()) {
                                        with(holder.binding.highlightsList) {
                                            setHasFixedSize(true)
                                            layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
                                            val filterCategory = holder.viewModel.category
                                            holder.binding.highlightsTitle.text = filterCategory?.name
                                            adapter = MultiTypeAdapter(highlightsProducts, holder.headerDelegate, holder.currency)
                                        }
                                        holder.binding.highlightsTitle.visibility = View.VISIBLE
                                        holder.binding.highlightsList.visibility = View.VISIBLE
                                    } else {
                                        holder.binding.highlightsTitle.visibility = View.GONE
                                        holder.binding.highlightsList.visibility = View.GONE
                                    }
                                } ?: run {
                                    holder.binding.highlightsTitle.visibility = View.GONE
                                    holder.binding.highlightsList.visibility = View.GONE
                                }

                                val sortBy = filterState.orderBy
                                val filters = filterState.filtersLabelsTvList
                                val filterCategory = holder.viewModel.category
                                // With no child categories the whole filters group is hidden;
                                // otherwise the number of selected filter labels picks one of the
                                // three layouts below.
                                if ((filterCategory?.children == null) || (filterCategory.children.isNullOrEmpty())) {
                                    holder.binding.filtersGroup.visibility = View.GONE
                                } else {
                                    // With no selected labels, only the filter-by button shows and
                                    // the selected-filters box stays hidden.
                                    if (filters.isNullOrEmpty()) {
                                        with(holder.binding) {
                                            filtersGroup.visibility = View.VISIBLE
                                            filterBy.root.visibility = View.VISIBLE
                                            selectedFilters.visibility = View.GONE
                                        }
                                    } else if (filters.size > 2) {
                                        with(holder.binding) {
                                            highlightsTitle.visibility = View.GONE
                                            highlightsList.visibility = View.GONE
                                            val ivIntakeArrow = Ref.BooleanRef()
                                            filtersGroup.visibility = View.VISIBLE
                                            filterBy.root.visibility = View.GONE
                                            selectedFilters.visibility = View.VISIBLE
                                            selectedFilters
                                                    .findViewById<TextView>(R.id.tv_shop_filters_names)
                                                    .text = filters.joinToString("\n")
                                            selectedFilters
                                                    .findViewById<AppCompatImageView>(R.id.iv_shop_item_intake_arrow)
                                                    .visibility = View.VISIBLE
                                            selectedFilters.findViewById<AppCompatImageView>(R.id.iv_shop_item_intake_arrow)
                                                    .setOnClickListener(ClickListener(
                                                            ivIntakeArrow,
                                                            holder,
                                                            filters
                                                    ))
                                        }
                                    } else if (filters.size <= 2) {
                                        // With one or two labels the same joined text shows, for
                                        // example two labels on two lines, but the arrow is hidden
                                        // and no click listener is attached to it.
                                        with(holder.binding) {
                                            highlightsTitle.visibility = View.GONE
                                            highlightsList.visibility = View.GONE
                                            filtersGroup.visibility = View.VISIBLE
                                            filterBy.root.visibility = View.GONE
                                            selectedFilters.visibility = View.VISIBLE
                                            selectedFilters
                                                    .findViewById<TextView>(R.id.tv_shop_filters_names)
                                                    .text = filters.joinToString("\n")
                                            selectedFilters
                                                    .findViewById<AppCompatImageView>(R.id.iv_shop_item_intake_arrow)
                                                    .visibility = View.GONE
                                        }
                                    }
                                }

                                with(holder.binding) {
                                    // Maps the stored order to its label; a null order or any
                                    // other mode falls back to the ascending price text.
                                    sortedName.text = holder.itemView.context.getString(
                                            when (sortBy) {
                                                ShopDisplayMode.PRICE_ASCENDING -> R.string.txt_ascending_price
                                                ShopDisplayMode.PRICE_DESCENDING -> R.string.txt_descending_price
                                                ShopDisplayMode.PRODUCT_MODE_AZ -> R.string.txt_order_az
                                                ShopDisplayMode.PRODUCT_MODE_ZA -> R.string.txt_order_za
                                                else -> R.string.txt_ascending_price
                                            }
                                    )
                                    sortedName.visibility = View.VISIBLE
                                    sortedForTitle.visibility = View.VISIBLE
                                    productsTitle.text = String.format("%s %s", holder.itemView.context.getString(R.string.txt_products), filterCategory?.name)
                                    // The sort button reads "sort for" until an order is chosen,
                                    // then shows the reset text instead.
                                    sortFor.text = holder.itemView.context.getString(if (sortBy == null) R.string.txt_sort_for else R.string.btn_txt_reset)
                                    sortFor.visibility = View.VISIBLE
                                }
                            }
                            ModeShopAdapterTypeEnum.SEARCHDOOFINDERPRODUCTS -> {
                                // Search mode hands the rest of the header layout to the holder;
                                // any other mode keeps only the shared setup above.
                                holder.showSearchResults()
                            }
                            else -> {}
                        }
                    }
                }
            }
            holder is ShopProductViewHolder -> {
                // Position 1 reads paged index 0; when the differ returns null for an item that
                // has not loaded yet, binding is skipped for that row.
                getItem(position - 1)?.let { productListItem ->
                    holder.bind(productListItem)
                }
            }
        }
    }

    /**
     * View type 0 builds the header and any other type builds a product row; the adapter is passed
     * twice to the header holder, once for each of the two dialog listener interfaces it
     * implements.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                SearchHeaderViewHolder(
                        ShopCategoriesHeaderBinding.bind(
                                LayoutInflater.from(parent.context)
                                        .inflate(R.layout.header_category_shop, parent,
                                                false)
                        ),
                        listener,
                        filterState,
                        categories,
                        this,
                        this,
                        lifecycleOwner,
                        currency
                )
            }

            else -> {
                ShopProductViewHolder(
                        binding = ComponentHolder.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ),
                        listener = listener,
                        currency = currency
                )
            }
        }
    }

    // Position 0 is the header, everything else is a product
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    /**
     * Compares rows as pairs, so a row's identity and content depend on both of its products.
     */
    object ShopProductDiffCallback : DiffUtil.ItemCallback<Pair<Product, Product?>>() {
        override fun areItemsTheSame(
                oldItem: Pair<Product, Product?>,
                newItem: Pair<Product, Product?>
        ): Boolean {
            // Rows count as the same item only when both ids match, so a pair (1, 2) matches (1,
            // 2), and (1, null) matches (1, null), but not (1, 2).
            return oldItem.first.id == newItem.first.id &&
                    (oldItem.second?.id == newItem.second?.id)
        }

        /**
         * Content equality is tested only for pairs already judged the same item; when it is
         * false, the row is redrawn in place rather than removed and inserted.
         */
        override fun areContentsTheSame(
                oldItem: Pair<Product, Product?>,
                newItem: Pair<Product, Product?>
        ): Boolean {
            // NOTE: if you use equals, your product item should implement its own equals/hashCode()
            return oldItem.first == newItem.first &&
                    oldItem.second == newItem.second
        }
    }
}
