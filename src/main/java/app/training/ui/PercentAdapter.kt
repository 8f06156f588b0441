/*
 * Lists twenty percentages in steps of 5 and highlights the selected one. The adapter is also the
 * click listener for its rows, so a click stores the new value and redraws the list.
 * PercentLoadDialog reads selectedPercent when the user saves.
 */
package app.training.ui

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import androidx.core.content.ContextCompat as ColorCompat
import com.proyecto.sportlifeperu.R

class PercentAdapter(selectedPercent: Int) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>(), PercentViewHolder.OnPercentClickListener {

	/**
	 * Starts at the value passed to the constructor and changes on each row click. It can hold a
	 * value that matches no row, such as 0, in which case no row is highlighted.
	 */
	@JvmField var selectedPercent: Int = selectedPercent

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return PercentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.simple_item_selector, parent, false), this)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val percentViewHolder = holder as PercentViewHolder
		// Maps a position to its percent: position 0 is 5%, position 9 is 50% and position 19 is
		// 100%.
		val percent = (position + 1) * 5
		val mSelectedPercent = selectedPercent
		percentViewHolder.itemView.findViewById<TextView>(R.id.simple_textview_item).text =
			percentViewHolder.itemView.context.getString(R.string.txt_percentage_label_android, percent.toString())
		percentViewHolder.itemView.setOnClickListener{ percentViewHolder.listener.onPercentClick(percent) }
		// Both branches set a background, because recycled rows would otherwise keep the gray
		// highlight of an earlier selection.
		if (percent == mSelectedPercent) {
			percentViewHolder.itemView.background = percentViewHolder.itemView.context.getDrawable(R.drawable.corner_all_rounded_background_gray)
		} else {
			percentViewHolder.itemView.setBackgroundColor(
				ColorCompat.getColor(
					percentViewHolder.itemView.context,
					R.color.white
				)
			)
		}
	}

	// One entry per 5% step, from 5% to 100%
	override fun getItemCount(): Int {
		return 20
	}

	/**
	 * Rebinds every row so the highlight moves from the old selection to the new one.
	 */
	override fun onPercentClick(percent: Int) {
		selectedPercent = percent
		notifyDataSetChanged()
	}
}
