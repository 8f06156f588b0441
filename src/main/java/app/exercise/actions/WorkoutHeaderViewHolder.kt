/*
 * Binds the workout header row: the toolbar title and back button, the workout title, and the
 * image from ExerciseListHeaderData.
 */
package app.exercise.actions

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCacheStrategies
import exercise.ExerciseActions2 as ExerciseActions
import app.dispatch.GlideLoader
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.ui.ToolbarComponent

class WorkoutHeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val TYPE_HEADER: Int = 0
    }

    fun bindHeader(headerWorkout : ExerciseListHeaderData, actions: ExerciseActions) {
        itemView.findViewById<ToolbarComponent>(R.id.toolbar_component)
            .apply {
                // Set on every bind, so a recycled header forwards the back press to the current
                // actions with code 3.
                findViewById<ImageView>(R.id.iv_back).setOnClickListener(
                    ExerciseEditorClickListener(actions, 3)
                )
                setTitle(headerWorkout.toolbarTitle)
            }

        val title = itemView.findViewById<TextView>(R.id.tv_workout_title)
        title.text = headerWorkout.title
        // Made visible on every bind, so the title shows even if the layout or an earlier use hid
        // it.
        title.visibility = View.VISIBLE

        val urlAlternativeImage = headerWorkout.urlImageBackground
        val workoutImage: ImageView = itemView.findViewById(R.id.image_workout)
        // Loads the same way as the exercise preview: GlideLoader gets urlImage plus a Glide
        // request for urlImageBackground, and the result uses AUTOMATIC disk caching.
        GlideLoader.load(
            workoutImage,
            headerWorkout.urlImage,
            Glide.with(workoutImage).load(urlAlternativeImage)
        )
            .diskCacheStrategy(DiskCacheStrategies.AUTOMATIC)
            .into(workoutImage)
    }
}
