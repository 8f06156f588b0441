/*
 * Row holder for one month of session history; its Context supplies the localized month names.
 */
package app.workout.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SessionHeaderViewHolder(
    itemView: View,
    val context: Context
) : RecyclerView.ViewHolder(itemView)
