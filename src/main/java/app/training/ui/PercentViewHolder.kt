/*
 * Holds one percent row's view and its click listener. PercentAdapter implements that listener and
 * calls it from each row's click handler.
 */
package app.training.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PercentViewHolder(itemView: View, listener: PercentViewHolder.OnPercentClickListener) :
	RecyclerView.ViewHolder(itemView) {

	val listener: OnPercentClickListener = listener


	interface OnPercentClickListener {
		fun onPercentClick(percent: Int)
	}
}
