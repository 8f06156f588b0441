/*
 * Row holder for one form page; it only wraps the inflated view.
 */
package form

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PageViewHolder(view : View): RecyclerView.ViewHolder(view)
