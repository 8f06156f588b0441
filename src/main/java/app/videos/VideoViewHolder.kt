package app.videos

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A virtual class's row: its picture, title and premium marks, looked up when it is bound. */
class VideoViewHolder(view: View) : RecyclerView.ViewHolder(view)
