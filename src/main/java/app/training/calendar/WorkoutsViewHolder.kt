/*
 * Holds a log row's title and type texts plus its content group and empty message; the calendar
 * adapter toggles these so only one of the two shows.
 */
package app.training.calendar

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R

class WorkoutsViewHolder(view:View): RecyclerView.ViewHolder(view){

    val titleView: TextView = view.findViewById(R.id.tv_title)
    val typeView : TextView = view.findViewById(R.id.tv_workouts_type)
    val contentsLayout: View = view.findViewById(R.id.ly_contents_workout_calendar)
    val emptyView: View = view.findViewById(R.id.tv_content_workout_calendar_empty)

}
