/*
 * Wraps a single list item view and adds no state or binding.
 */
package healthtest.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class PlaceholderHolder(view: View) : RecyclerView.ViewHolder(view)
