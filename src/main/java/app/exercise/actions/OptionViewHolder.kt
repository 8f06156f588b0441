package app.exercise.actions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Holds only the view and an enabled flag, which defaults to false.
 */
class OptionViewHolder(view: View, val enabled: Boolean = false) : RecyclerView.ViewHolder(view)
