package app.diary.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.m_2

/**
 * Adds only the stored navController; views are looked up by id during binding.
 */
class DiaryActivityViewHolder(
    view: View,
    val navController: m_2
) : RecyclerView.ViewHolder(view)
