/*
 * Wraps a view that carries no extra fields or bound data.
 */
package app.obsalin.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PlaceholderViewHolder(
  view: View
): RecyclerView.ViewHolder(view)
