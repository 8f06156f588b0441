/*
 * Shows centres as check-box rows in a RecyclerView, in one of two modes fixed at construction:
 * CentersData rows with a name and an address, or CentersToRegisterItem rows with an HTML-rendered
 * name and no address. Each public constructor picks the private viewType, 0 or 1, and that value
 * steers both holder creation and binding. The centers list holds only the matching type, and a
 * row is checked when its id equals selectedId. Row taps go to ItemClickListener, and
 * updateCenters swaps in new CentersData and then realigns or clears the selection.
 */
package app.centers.selector

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import accountselector.CenterSelectListener
import app.accountselector.CenterSelectViewHolder
import app.databinding.ItemCheckSelectorBinding
import app.ui.util.ViewUtils.fromHtml2
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.CentersData
import com.zalnerix.common.entities.api.register.centers.CentersToRegisterItem

/**
 * [centers]
 * ArrayList<CentersData> or ArrayList<CentersToRegisterItem>
 */
class CentersSelectorAdapter private constructor(
    private val viewType: Int,
    @JvmField val centers: ArrayList<Any>,
    @JvmField val listener: Any,
    @JvmField var selectedId: Int,
    @JvmField var selectedIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Uses the given list itself as the backing list
    @Suppress("UNCHECKED_CAST")
    constructor(
        items: ArrayList<CentersData>,
        listener: CentersListener,
        selectedId: Int = -1,
        selectedIndex: Int = -1
    ) : this(0, items as ArrayList<Any>, listener, selectedId, selectedIndex)

    // Copies the given list into a new backing list
    constructor(
        list: ArrayList<CentersToRegisterItem>,
        listener: CenterSelectListener,
        selectedId: Int = -1,
        selectedIndex: Int = -1
    ) : this(1, arrayListOf(), listener, selectedId, selectedIndex) {
        centers.addAll(list)
    }

    /**
     * The branch always follows the adapter's own mode, not the viewType parameter. Both modes
     * inflate the same row layout, wrapped either in its binding or in CenterSelectViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(R.layout.item_check_selector, parent, false)
                CenterViewHolder(ItemCheckSelectorBinding.bind(view))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_check_selector, parent, false)
                CenterSelectViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> centers.size
            else -> centers.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val centerHolder = holder as CenterViewHolder
                val item = centers[position] as CentersData
                centerHolder.binding.cbSelector.run {
                    // The listener is removed before isChecked is set, so checking a recycled row
                    // can't fire a listener left over from its previous item.
                    setOnCheckedChangeListener(null)
                    item.also {
                        text = it.name
                        // The checked state comes only from selectedId; selectedIndex plays no
                        // part in binding.
                        isChecked = it.id == selectedId
                    }
                    centerHolder.binding.tvDirectionSelector.text = item.address
                }
                holder.itemView.setOnClickListener(ItemClickListener(this, position))
            }
            else -> {
                val selectHolder = holder as CenterSelectViewHolder
                val checkBox = selectHolder.itemView.findViewById<CheckBox>(R.id.cb_selector)
                val item = centers[position] as CentersToRegisterItem
                checkBox.run {
                    setOnCheckedChangeListener(null)
                    item.also {
                        text = fromHtml2(it.name)
                        isChecked = it.id == selectedId
                    }
                    selectHolder.itemView
                        .findViewById<TextView>(R.id.tv_direction_selector)
                        .visibility = View.GONE
                }
                // The marker picks the sign-up centres' kind (CentersToRegisterItem rows).
                selectHolder.itemView.setOnClickListener(ItemClickListener(this, position, null as Void?))
            }
        }
    }

    /**
     * Use this only in the CentersData mode, because the listener is cast to CentersListener
     * below. For example, selectedId 7 and new ids [3, 7, 9] give selectedIndex 1. New ids [3, 9]
     * reset both values to -1 and report null, which also happens when nothing was selected,
     * unless some item has id -1.
     */
    fun updateCenters(list: ArrayList<CentersData>) {
        centers.clear()
        centers.addAll(list)
        if (list.any { it.id == selectedId }) {
            val c = list.filter { c -> c.id == selectedId }
            if (c.isNotEmpty()) {
                selectedIndex = list.indexOf(c[0])
            }
        } else {
            selectedIndex = -1
            selectedId = -1
            (listener as CentersListener).onCenterSelected(null)
        }
        // Redraws every row, since the contents and the checked state may all change.
        notifyDataSetChanged()
    }
}
