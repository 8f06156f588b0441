/*
 * Bare RecyclerView holder that keeps only the item view it is given.
 */
package app.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PrimaryViewHolder(view: View) : RecyclerView.ViewHolder(view)
