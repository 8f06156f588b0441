/*
 * Row holder for diary activity items; it keeps the NavController that the adapter passes to it.
 */
package app.diary.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavController

class DiaryActivityViewHolder(
    view: View,
    @JvmField val navController: NavController
) : RecyclerView.ViewHolder(view)
