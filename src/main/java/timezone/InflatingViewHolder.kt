/*
 * A RecyclerView holder that caches a LayoutInflater taken from its view's context.
 */
package timezone

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class InflatingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
	val inflater: LayoutInflater = LayoutInflater.from(view.context)

	companion object {
		const val TYPE_DEFAULT = 0
	}
}
