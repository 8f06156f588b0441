/*
 * Binds one exercise into a RecyclerView row: the toolbar title (a plain title or a formatted
 * session start date), an execution-type label, an underlined historical-sessions link, the
 * exercise name, a media player and an optional machine row. When historical series are passed,
 * their first entry takes precedence over the exercise for both the execution-type name and the
 * platform code. The imagesLoaded flag lives across binds and stops the media for workout types 5,
 * 6 and 7 from being set up more than once per holder. As an edit callback, the holder turns off
 * play-when-ready on the player component.
 */
package app.training2

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.training.editparams.EditParameterCallback

import callbacks.RegisterActivityCallbacks

import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.historical.HistoricalSession
import com.zalnerix.common.entities.api.training.workout.Execution
import com.zalnerix.training.components.PlayerExerciseComponent

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone

class ExerciseViewHolder2(
    view: View,
    val isReadOnly: Boolean,
    private var imagesLoaded: Boolean
) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view), EditParameterCallback {

    /**
     * Looked up once per holder, so every bind reuses the same player component.
     */
    var playerComponent: PlayerExerciseComponent = view.findViewById(R.id.player_component)

    fun bind(
        title: String,
        exercise: Exercise,
        actions: RegisterActivityCallbacks,
        dateMode: Boolean,
        playerSessionStartDate: String?,
        timeZoneData: TimeZoneData,
        regionalConfig: RegionalConfigurationDataSettings,
        imagesLoaded: Boolean,
        series: Array<HistoricalSession> = emptyArray(),
        executions: Array<Execution> = arrayOf(),
        hideHistoricalSessions: Boolean = false
    ) {
        itemView.findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            ActionClickListener(
                actions,
                2
            )
        )

        if (dateMode) {
            // The start date arrives as a UTC ISO timestamp and is shown in the regional format and time zone
            itemView.findViewById<TextView>(R.id.title_toolbar).text = playerSessionStartDate.let {
                val dateFormat = regionalConfig.date
                val zoneId = timeZoneData.getTimeZoneByIana()
                // The pattern quotes Z as a literal, so the parser's zone must be set to UTC
                // explicitly, or the text would be read in the device's zone.
                val parse: Date = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()
                ).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(it)

                // The instant is then formatted with the regional pattern in the zone resolved
                // from the IANA id, so the shown day can differ from the UTC day.
                SimpleDateFormat(dateFormat, Locale.getDefault()).apply {
                    timeZone = zoneId
                }.format(parse)

            }
        } else {
            itemView.findViewById<TextView>(R.id.title_toolbar).text = title
        }

        if (exercise.idTypeWorkout == 6 ||
            exercise.idTypeWorkout == 7 ||
            exercise.idTypeWorkout == 5
        ) {
            // With series, the label is the name of the execution whose id equals the first series
            // entry's idExecutionsExercise, or an empty string if none matches; without series, it
            // is the exercise's own execution text.
            itemView.findViewById<TextView>(R.id.tv_execution_type).text =
                if (series.isNotEmpty()) {
                    executions.find {
                        it.id == series[0].idExecutionsExercise
                    }?.name ?: ""
                } else {
                    exercise.execution
                }
            itemView.findViewById<View>(R.id.item_execution_type).visibility = View.VISIBLE
        }
        // Historical sessions
        val textLink =
            itemView.context.getString(R.string.txt_historical)

        val spannableString = SpannableString(textLink)
        // The underline covers the whole localized string, from index 0 to its length.
        spannableString.setSpan(UnderlineSpan(), 0, textLink.length, 0)
        itemView.findViewById<TextView>(R.id.tv_historical).text = spannableString
        // Only sets GONE; this method never sets the button back to visible.
        if (hideHistoricalSessions) {
            itemView.findViewById<View>(R.id.btn_historical_sessions).visibility = View.GONE
        }
        itemView.findViewById<TextView>(R.id.tv_workout_details_title).text = exercise.exercise

        if (exercise.idTypeWorkout == 6 ||
            exercise.idTypeWorkout == 7 ||
            exercise.idTypeWorkout == 5
        ) {
            // After the first load the flag stays true, so later binds of types 5, 6 or 7 leave
            // the preview and video as they are.
            if (!this.imagesLoaded) {
                playerComponent.loadPreviewImage(
                    exercise.urlExerciseImageAlternative,
                    exercise.urlExercise
                )
                playerComponent.setupVideo(
                    exercise.urlExerciseVideoAlternative,
                    exercise.urlExerciseVideo
                )
                this.imagesLoaded = true
            }
        } else {
            // Other types get only a still preview, reloaded on every bind, and the play icon is
            // hidden because no video is set up here.
            playerComponent.loadPreviewImage(
                exercise.urlExerciseImageAlternative,
                exercise.urlExercise
            )
            playerComponent.playPreviewIcon.visibility = View.GONE
        }

        // The platform comes from the first series entry when present, else from the exercise;
        // listed codes try to show the machine row, and any other code hides it.
        when (if (series.isNotEmpty()) series[0].platform else exercise.platform) {
            11,
            17,
            28,
            14,
            16,
            15,
            18 -> {
                try {
                    // first() throws NoSuchElementException on an empty list, and the catch below
                    // turns that into a hidden machine row.
                    val roomMachineInfoData = exercise.roomMachineInfo.first()
                    itemView.findViewById<View>(R.id.item_machine_info).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.tv_machine_name).text =
                        roomMachineInfoData.machineName

                    itemView.findViewById<ImageView>(R.id.iv_machine_icon).setImageDrawable(
                        itemView.context.getDrawable(
                            when (if (series.isNotEmpty()) series[0].platform else exercise.platform) {
                                11 -> R.drawable.bodytone
                                17 -> R.drawable.bh
                                28 -> R.drawable.fittrack
                                14 -> R.drawable.lifefitness
                                16 -> R.drawable.matrix
                                15 -> R.drawable.mywellness
                                18 -> R.drawable.preva
                                else -> R.drawable.circle_gray
                            }
                        )
                    )
                } catch (e: NoSuchElementException) {
                    itemView.findViewById<View>(R.id.item_machine_info).visibility = View.GONE
                }
            }

            else -> {
                itemView.findViewById<View>(R.id.item_machine_info).visibility = View.GONE
            }
        }
    }

    override fun onEditStarted() {
        // Clearing playWhenReady pauses the video while a parameter is being edited.
        playerComponent.player.playWhenReady = false
    }

    override fun onEditFinished() {
        playerComponent.player.playWhenReady = false
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
