/*
 * Shows a full-screen-styled dialog that lets the user pick filter values among the children of
 * categorySelected. The adapter reports user actions back through CategoryListener2. onSearch adds
 * or replaces a value, and onCategorySelected removes it. Each change re-enables or disables the
 * apply button. Apply sends the chosen values, keyed by category id, to the listener and then
 * dismisses the dialog.
 */
package app.shop.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.multi.MultiTypeAdapter
import app.dispatch3.DelegateBinding
import rows.RowModel
import app.shop.category.CategoryListener2
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.shop.categories.ShopCategoryItemDto
import com.zalnerix.common.ui.ToolbarComponent

class ShopFilterInCategoryDialog : DialogFragment(),
    CategoryListener2 {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * filters maps each chosen child's id to its value. names lists the same values in selection
     * order.
     */
    interface Listener {
        fun onFiltersApplied(filters: Map<Int, String>, names: ArrayList<String>)
    }


    private lateinit var binding: DelegateBinding
    var listener: Listener? = null

    // Filtros seleccionados con su valor, en orden de selección
    private val selectedFilters = mutableMapOf<ShopCategoryItemDto, String>()
    /**
     * Rebuilt from selectedFilters on every apply, so it never keeps stale entries.
     */
    private var selectedNames: ArrayList<String> = arrayListOf()
    /**
     * Must be assigned before the view is created, because onViewCreated reads it.
     */
    lateinit var categorySelected: ShopCategoryItemDto

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(2, R.style.Theme_MyApp)
    }

    /**
     * Apply starts disabled because no filter has been chosen yet. If the category has no
     * children, the adapter is null and the list stays empty.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (binding.toolbar as ToolbarComponent).setTitle(getString(R.string.txt_filter_in))
        (binding.categoryName as TextView).text = categorySelected.name
        (binding.toolbar as ToolbarComponent).toolbarBinding.backButton.setOnClickListener { this.dismiss() }

        (binding.applyButton as Button).isEnabled = false
        (binding.recyclerView as RecyclerView).adapter =
            categorySelected.children?.let { MultiTypeAdapter(it, this) }

        (binding.applyButton as Button).setOnClickListener {
            // mutableMapOf keeps insertion order, so names follow the order in which values were
            // first chosen.
            selectedNames.clear()
            selectedNames.addAll(selectedFilters.values)
            // If two selected items share an id, toMap keeps only the later value, while names
            // still hold both.
            listener?.onFiltersApplied(
                selectedFilters.map { it.key.id to it.value }.toMap(),
                selectedNames
            )
            this.dismiss()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_filter_in_category_shop, container, false)
        var id = R.id.btn_shop_send_filters
        val applyButton = ViewBindings.findChildViewById<Button>(view, id)
        if (applyButton != null) {
            id = R.id.include
            val include = ViewBindings.findChildViewById<View>(view, id)
            if (include != null) {
                // The included layout's root is cast to LinearLayout and wrapped in RowModel.
                val includeBinding = RowModel(include as LinearLayout)
                id = R.id.layout_btn_buy_from_web
                val buyFromWebLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id)
                if (buyFromWebLayout != null) {
                    id = R.id.rv_shop_filters
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (recyclerView != null) {
                        id = R.id.toolbar_component
                        val toolbar = ViewBindings.findChildViewById<ToolbarComponent>(view, id)
                        if (toolbar != null) {
                            id = R.id.tv_shop_order_by_label
                            val label = ViewBindings.findChildViewById<TextView>(view, id)
                            if (label != null) {
                                binding = DelegateBinding(
                                    view as CoordinatorLayout,
                                    applyButton,
                                    includeBinding,
                                    buyFromWebLayout,
                                    recyclerView,
                                    toolbar,
                                    label
                                )
                                return binding.a()
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returns null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Despite the name, this removes the item's filter. A removal that empties the map disables
     * apply.
     */
    override fun onCategorySelected(filter: ShopCategoryItemDto) {
        selectedFilters.remove(filter)
        updateSendButton()
    }

    private fun updateSendButton() {
        val isEnabled = selectedFilters.isNotEmpty()
        (binding.applyButton as Button).isEnabled = isEnabled
    }

    /**
     * Adds or replaces the value for this item. A replaced key keeps its original position, so its
     * order in names does not change.
     */
    override fun onSearch(pair: Pair<ShopCategoryItemDto, String>) {
        selectedFilters[pair.first] = pair.second
        updateSendButton()
    }
}
