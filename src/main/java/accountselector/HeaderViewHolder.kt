/*
 * Holder for the selector's header row; it binds no data.
 */
package accountselector

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)
