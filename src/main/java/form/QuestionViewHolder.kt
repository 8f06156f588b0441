/*
 * Question row holder that carries the completed flag and index for binding.
 */
package form

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class QuestionViewHolder(view: View, val completed: Boolean, val index: Int): RecyclerView.ViewHolder(view)
