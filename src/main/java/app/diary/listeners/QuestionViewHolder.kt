/*
 * Holds a question row whose form is filled by PollAdapter on bind.
 */
package app.diary.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class QuestionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
