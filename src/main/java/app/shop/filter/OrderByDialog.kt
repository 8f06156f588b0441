/*
 * Shows a dialog with four checkboxes that act as one radio group for choosing a shop sort order.
 * updateCheckedOrder is the only place that changes the checkboxes, selectedOrder and the accept
 * button's enabled state. onCreateView must build the binding before onViewCreated reads it.
 * Accept reports the current choice to the listener and closes the dialog. Cancel closes it
 * without telling the listener.
 */
package app.shop.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.FormBinding
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.utils.ShopDisplayMode

class OrderByDialog : DialogFragment() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * The host gets a callback only from accept, and only when a mode is selected.
     */
    interface Listener {
        fun onOrderSelected(mode: ShopDisplayMode)
    }

    private lateinit var binding: FormBinding
    var listener: Listener? = null
    /**
     * The caller may set this before the dialog is shown to preselect a mode. A null value leaves
     * accept disabled until a checkbox is tapped.
     */
    var selectedOrder: ShopDisplayMode? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateCheckedOrder(selectedOrder)
        binding.subtitleText.setOnClickListener {
            // A null selection returns from the lambda, so nothing is reported and the dialog
            // stays open.
            listener?.onOrderSelected(selectedOrder ?: return@setOnClickListener)
            this.dismiss()
        }
        binding.secondaryText.setOnClickListener { this.dismiss() }

        (binding.primaryView as CheckBox).setOnClickListener { updateCheckedOrder(ShopDisplayMode.ALPHABETICAL) }
        (binding.secondaryView as CheckBox).setOnClickListener { updateCheckedOrder(ShopDisplayMode.ALPHABETICAL_INVERSE) }
        (binding.listView as CheckBox).setOnClickListener { updateCheckedOrder(ShopDisplayMode.PRICE_ASCENDING) }
        (binding.optionsView as CheckBox).setOnClickListener { updateCheckedOrder(ShopDisplayMode.PRICE_DESCENDING) }
    }

    /**
     * Clears every box and then checks only the one for the given mode, which keeps exactly one
     * box checked. For example, PRICE_DESCENDING unchecks all four, checks optionsView, stores the
     * mode and enables accept.
     */
    private fun updateCheckedOrder(mode: ShopDisplayMode?) {
        (binding.primaryView as CheckBox).isChecked = false
        (binding.secondaryView as CheckBox).isChecked = false
        (binding.listView as CheckBox).isChecked = false
        (binding.optionsView as CheckBox).isChecked = false
        when (mode) {
            ShopDisplayMode.ALPHABETICAL -> {
                selectedOrder = ShopDisplayMode.ALPHABETICAL
                (binding.primaryView as CheckBox).isChecked = true
            }
            ShopDisplayMode.ALPHABETICAL_INVERSE -> {
                selectedOrder = ShopDisplayMode.ALPHABETICAL_INVERSE
                (binding.secondaryView as CheckBox).isChecked = true
            }
            ShopDisplayMode.PRICE_ASCENDING -> {
                selectedOrder = ShopDisplayMode.PRICE_ASCENDING
                (binding.listView as CheckBox).isChecked = true
            }
            ShopDisplayMode.PRICE_DESCENDING -> {
                selectedOrder = ShopDisplayMode.PRICE_DESCENDING
                (binding.optionsView as CheckBox).isChecked = true
            }
            else -> {
                // A null mode, or any mode without a checkbox, clears the selection. Accept is
                // disabled and the method returns before the line that enables it.
                selectedOrder = null
                binding.subtitleText.isEnabled = false
                return
            }
        }
        binding.subtitleText.isEnabled = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_order_by_shop, container, false)
        // id always holds the last view looked up, so the exception below names the first one that
        // is missing.
        var id = R.id.btn_shop_accept
        val acceptButton = ViewBindings.findChildViewById<TextView>(view, id)
        if (acceptButton != null) {
            id = R.id.btn_shop_cancel
            val cancelButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (cancelButton != null) {
                id = R.id.cb_shop_order_alphabetical
                val alphabetical = ViewBindings.findChildViewById<CheckBox>(view, id)
                if (alphabetical != null) {
                    id = R.id.cb_shop_order_alphabetical_inverse
                    val alphabeticalInverse = ViewBindings.findChildViewById<CheckBox>(view, id)
                    if (alphabeticalInverse != null) {
                        id = R.id.cb_shop_price_ascending
                        val priceAscending = ViewBindings.findChildViewById<CheckBox>(view, id)
                        if (priceAscending != null) {
                            id = R.id.cb_shop_price_descending
                            val priceDescending = ViewBindings.findChildViewById<CheckBox>(view, id)
                            if (priceDescending != null) {
                                id = R.id.separator
                                val separator = ViewBindings.findChildViewById<View>(view, id)
                                if (separator != null) {
                                    id = R.id.tv_shop_order_by_label
                                    val label = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (label != null) {
                                        // The root is cast without a check, so the layout's root
                                        // must be a ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        // onViewCreated reads these views back by binding field,
                                        // so this positional order decides which checkbox stands
                                        // for which mode and which text acts as accept or cancel.
                                        binding = FormBinding(
                                            root,
                                            acceptButton,
                                            cancelButton,
                                            alphabetical,
                                            alphabeticalInverse,
                                            priceAscending,
                                            priceDescending,
                                            separator,
                                            label
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returns null. The layout must contain every listed ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


}
