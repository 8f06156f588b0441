/*
 * A view holder with no logic of its own, used for PAR-Q question rows.
 */
package healthtest.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ParqQuestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
