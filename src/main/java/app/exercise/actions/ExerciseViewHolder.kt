/*
 * Fills one exercise row: a colored execution strip, a type title, a preview image, a description,
 * a show-details button and the step line. The color is parsed from the exercise's hex string, and
 * malformed input falls back to white. The description comes from ExerciseDialogHelper with the
 * regional settings given at construction. ExerciseMode decides whether the row shows a circuit
 * lap label or drops its trailing line.
 */
package app.exercise.actions

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.ButtonTextBinder
import app.dispatch.GlideLoader
import exercise.ExerciseActions2 as ExerciseActions
import app.training.ui.ExerciseDialogHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

class ExerciseViewHolder(
    view: View,
    private val regionalConfig: RegionalConfigurationDataSettings,
    val enabled: Boolean
) : RecyclerView.ViewHolder(view) {

    val actionsButton: View = view.findViewById(R.id.btn_exercise_actions)
    private val btnShowDetails: View = view.findViewById(R.id.btn_show_details)

    fun bindExercise(exercise: Exercise, clickListener: ExerciseActions, exerciseMode: ExerciseMode) {

        // Color Execution
        val viewColorExecution = itemView.findViewById<View>(R.id.ly_execution_detail_color)
        // An empty colorExecution uses the gray_2 resource, and anything else goes through the hex
        // checks below, where every failure ends as white.
        viewColorExecution.setBackgroundColor(
            if ((exercise.colorExecution.isNotEmpty())) {

                // The value is trimmed only after the emptiness check, so a value of only spaces
                // becomes empty here and ends as white, not gray.
                val hexCodeColorWithoutHashtag = exercise.colorExecution.trim()

                try {
                    // If has hashtag and the color
                    if (hexCodeColorWithoutHashtag.startsWith("#") && hexCodeColorWithoutHashtag.removePrefix("#").count() == 6) {
                        // "#1A2B3C" parses as is, and "1A2B3C" gets a # added below. "#FFF" or a
                        // 5-character value falls to white.
                        Color.parseColor(hexCodeColorWithoutHashtag)
                    } else {
                        // if doesn't hava hashtag but the color is correct
                        if (!hexCodeColorWithoutHashtag.startsWith("#") && hexCodeColorWithoutHashtag.count() == 6) {
                            //Add hashtag
                            Color.parseColor("#$hexCodeColorWithoutHashtag")
                        } else {
                            // Any color for this scenario
                            // - Doesn't have hashtag and the color is wrong
                            // - Have hashtag and the color is wrong
                            // - No has anything.
                            Color.parseColor("#FFFFFF")
                        }
                    }
                } catch (e: Exception) {
                    // parseColor throws for six characters that aren't hex, such as "ZZZZZZ", and
                    // that input lands here as white.
                    Color.parseColor("#FFFFFF")
                }
            } else {
                ContextCompat.getColor(itemView.context, R.color.gray_2)
            }
        )

        // Type ids 5 to 7 show the exercise's own execution text, 13 shows the sport label, and
        // every other id shows the classes label.
        itemView.findViewById<TextView>(R.id.tv_title_execution_type).text =
            when (exercise.idTypeWorkout) {
                in 5..7 -> exercise.execution
                13 -> itemView.context.getString(R.string.txt_sport)
                else -> itemView.context.getString(R.string.txt_sport_center_classes)
            }
        itemView.findViewById<TextView>(R.id.tv_title_training_exercise).text =
            exercise.exercise

        // Image preview
        val urlVideo = exercise.urlExercise
        val urlImage = exercise.urlExerciseImageAlternative
        val imagePreview = itemView.findViewById<ImageView>(R.id.image_preview_exercise)

        val glideRequest = GlideLoader
            .load(imagePreview, urlVideo, Glide.with(imagePreview).load(urlImage))
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        glideRequest.into(imagePreview)

        // Text info
        val tvInfoTraining = itemView.findViewById<TextView>(R.id.tv_info_training_exercise)
        val infoTrainingDescription =
            ExerciseDialogHelper.buildExerciseDescription(itemView.context, exercise, regionalConfig)
        // INVISIBLE keeps the text's space in the layout, and the old text stays set but hidden.
        if (infoTrainingDescription.isEmpty()) {
            tvInfoTraining.visibility = View.INVISIBLE
        } else {
            tvInfoTraining.visibility = View.VISIBLE
            tvInfoTraining.text = infoTrainingDescription
        }

        // Button show detail
        val tvNameOption = btnShowDetails.findViewById<TextView>(R.id.tv_name_option)
        ButtonTextBinder.bind(itemView, R.string.txt_show_details, tvNameOption)

        // Only the show-details card gets a click listener here, while the actions button is only
        // recolored.
        btnShowDetails.findViewById<View>(R.id.cardview_item_option)
            .setOnClickListener(ExerciseClickListener(clickListener, exercise, 0))

        btnShowDetails.findViewById<CardView>(R.id.cardview_item_option)
            .setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(itemView.context, R.color.background_item_light_gray)
                )
            )

        // Button actions
        actionsButton.findViewById<CardView>(R.id.cardview_item_option)
            .setCardBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.background_item_light_gray))
            )

        // Step line
        val tvNameCircuit = itemView.findViewById<TextView>(R.id.tv_name_circuit)
        // Both values are reset to their defaults first because holders are recycled; otherwise an
        // INIT row's label or an END row's hidden line would carry into the next row.
        tvNameCircuit.visibility = View.GONE
        itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE

        // In INIT mode, 3 laps formats txt_circuit_label with "3", and NORMAL keeps the defaults.
        if (exerciseMode == ExerciseMode.INIT) {
            with(tvNameCircuit) {
                visibility = View.VISIBLE
                text = itemView.context.getString(
                    R.string.txt_circuit_label,
                    exercise.circuitLaps.toString()
                )
            }
        }

        // END hides the step line, which is the only change for that mode.
        if (exerciseMode == ExerciseMode.END) {
            itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
        }
    }

    enum class ExerciseMode {
        INIT, NORMAL, END
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
