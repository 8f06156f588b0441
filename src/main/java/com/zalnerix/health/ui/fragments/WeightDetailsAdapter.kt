/*
 * Shows a fixed list of weighing details in a RecyclerView, one inflated row per item, with each
 * row naming the value's type and showing its rounded number.
 */
package com.zalnerix.health.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetails
import util.formatDecimal
import util.roundDecimals

/** One row per value of the weighing: its label and its value ("-" when the scale gave none). */
class WeightDetailsAdapter(private val items: List<WeightDataDetails>) :
    RecyclerView.Adapter<WeightDetailsAdapter.Holder>() {

    /**
     * Looks up its two TextViews once per row view, so binding only has to set text.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.tv_weight_detail_label)
        val value: TextView = view.findViewById(R.id.tv_weight_detail_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_weight_data_details, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.setText(item.type.resourceText)
        // The value is rounded to two decimals before formatDecimal renders it, so 72.456 becomes
        // 72.46; a null value shows a dash instead.
        holder.value.text = item.value?.let { formatDecimal(roundDecimals(it, 2)) } ?: "-"
    }

    /**
     * Rows come straight from the list given to the constructor; the adapter keeps no copy of its
     * own.
     */
    override fun getItemCount() = items.size
}
