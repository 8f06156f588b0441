/*
 * Wraps one list item view without adding fields or binding logic.
 */
package healthtest.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpareHolder(view: View) : RecyclerView.ViewHolder(view)
