/*
 * Binds one exercise row of a RecyclerView: a strip colored from the exercise's hex color, a
 * heading chosen by idTypeWorkout, the name, a preview image through GlideLoader, a description
 * built by ExerciseDialogHelper, and two option cards. Only the details card gets a click listener
 * here, an ExerciseClickListener carrying the exercise and code 1; the actions card is only
 * colored, and its view is public for other code to reach. The regional configuration given at
 * construction is used only to build the description text.
 */
package app.exercise.actions

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy as DiskCacheStrategies
import androidx.core.content.ContextCompat as ColorCompat
import exercise.ExerciseActions2 as ExerciseActions
import app.dispatch.ButtonTextBinder
import app.dispatch.GlideLoader
import app.training.ui.ExerciseDialogHelper
import com.bumptech.glide.Glide
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.training.Exercise

class ExerciseViewHolder2(
    view: View,
    private val regionalConfig: RegionalConfigurationDataSettings,
    val enabled: Boolean
) : RecyclerView.ViewHolder(view) {

    /**
     * Public so code outside the holder can reach the actions card; bindExercise only sets its
     * background.
     */
    val actionsButton: View = view.findViewById(R.id.btn_exercise_actions)
    private val detailsButton: View = view.findViewById(R.id.btn_show_details)

    companion object {
        const val TYPE_EXERCISE: Int = 0
    }

    fun bindExercise(mExercise: Exercise, actions: ExerciseActions) {

        val executionColorView = itemView.findViewById<View>(R.id.ly_execution_detail_color)
        // Empty colorExecution gives the gray_2 resource. Otherwise the trimmed value must be six
        // hex digits with or without a leading '#', so ' 1A2B3C ' becomes '#1A2B3C'. Any other
        // length, such as '#FF1A2B3C', falls back to white, and when Color.parseColor throws on
        // non-hex digits like 'ZZZZZZ' the exception is caught and white is used too.
        val color = when {
            mExercise.colorExecution.isNotEmpty() -> {
                try {
                    val hexValue = mExercise.colorExecution.trim()
                    when {
                        hexValue.startsWith("#") && hexValue.substringAfter(
                            "#"
                        ).length == 6 -> Color.parseColor(hexValue)
                        !hexValue.startsWith("#") && hexValue.length == 6 -> Color.parseColor("#$hexValue")
                        else -> Color.parseColor("#FFFFFF")
                    }
                } catch (_: Exception) {
                    Color.parseColor("#FFFFFF")
                }
            }
            else -> ColorCompat.getColor(itemView.context, R.color.gray_2)
        }
        executionColorView.setBackgroundColor(color)

        val titleExecuteType =
            itemView.findViewById<TextView>(R.id.tv_title_execution_type)
        // idTypeWorkout 5 to 7 shows the exercise's own execution text; 13 and every other value
        // show a fixed string resource instead.
        titleExecuteType.text = when (mExercise.idTypeWorkout) {
            in 5..7 -> mExercise.execution
            13 -> itemView.context.getString(R.string.txt_sport)
            else -> itemView.context.getString(R.string.txt_sport_center_classes)
        }

        val title = itemView.findViewById<TextView>(R.id.tv_title_training_exercise)
        title.text = mExercise.exercise

        val urlAlternativeImage = mExercise.urlExerciseImageAlternative
        val imagePreview: ImageView = itemView.findViewById(R.id.image_preview_exercise)
        // GlideLoader receives the view, the main exercise URL and a ready Glide request for the
        // alternative URL; the returned request uses Glide's AUTOMATIC disk cache strategy and
        // loads into the preview.
        GlideLoader.load(
            imagePreview,
            mExercise.urlExercise,
            Glide.with(imagePreview).load(urlAlternativeImage)
        )
            .diskCacheStrategy(DiskCacheStrategies.AUTOMATIC)
            .into(imagePreview)

        val description = itemView.findViewById<TextView>(R.id.tv_info_training_exercise)
        val descriptionText = ExerciseDialogHelper.buildExerciseDescription(
            itemView.context,
            mExercise,
            regionalConfig
        )
        // An empty description is hidden with INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        when {
            descriptionText.isEmpty() -> description.visibility = View.INVISIBLE
            else -> {
                description.visibility = View.VISIBLE
                description.text = descriptionText
            }
        }

        val buttonTitle = detailsButton.findViewById<TextView>(R.id.tv_name_option)
        ButtonTextBinder.bind(itemView, R.string.txt_show_details, buttonTitle)
        val cvShowDetails =
            detailsButton.findViewById<View>(R.id.cardview_item_option)
        // The listener is replaced on every bind, so a recycled holder reports the exercise of the
        // row it now shows.
        cvShowDetails.setOnClickListener(
            ExerciseClickListener(
                actions,
                mExercise,
                1
            )
        )
        // Same card view as cvShowDetails, looked up again as a CardView to set its background.
        val cvButton = detailsButton.findViewById<CardView>(R.id.cardview_item_option)
        cvButton.setCardBackgroundColor(
            ColorStateList.valueOf(
                ColorCompat.getColor(
                    itemView.context,
                    R.color.background_item_light_gray
                )
            )
        )

        // Both option cards are recolored on every bind so they share the light gray background.
        val cvActions = actionsButton.findViewById<CardView>(R.id.cardview_item_option)
        cvActions.setCardBackgroundColor(
            ColorStateList.valueOf(
                ColorCompat.getColor(
                    itemView.context,
                    R.color.background_item_light_gray
                )
            )
        )
    }
}
