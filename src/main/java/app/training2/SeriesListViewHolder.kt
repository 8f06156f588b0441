/*
 * Holds one series row. updateSeriesTitle labels the row by exercise type, and bindSerieComponents
 * clears the row's container and builds one EditParameter per metric in the list chosen for that
 * type. Types 5 and 7 use the strength metrics, 6 the cardio metrics, 13 duration and distance,
 * and every other type duration alone. Read-only rows pass hidden to each parameter.
 */
package app.training2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.RegisterActivityCallbacks
import app.training.editparams.EditParameter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.RegionalConfigurationDataSettings
import com.zalnerix.common.entities.api.TimeZoneData
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.training.components.ExerciseMetric

class SeriesListViewHolder(
	view: View,
	private val fragmentManager: FragmentManager,
	val isReadOnly: Boolean
):
	RecyclerView.ViewHolder(view) {

	companion object {
		const val DEFAULT_INDEX = 0
	}

	/**
	 * The order of each list sets the order of the addParameterView calls.
	 */
	private val strengthComponents = listOf(
		ExerciseMetric.REPETITIONS,
		ExerciseMetric.WEIGHT,
		ExerciseMetric.LOAD,
		ExerciseMetric.EXECUTION_TIME,
		ExerciseMetric.REST_TIME
	)

	private val cardioComponents = listOf(
		ExerciseMetric.REPETITIONS,
		ExerciseMetric.DISTANCE,
		ExerciseMetric.EXECUTION_TIME,
		ExerciseMetric.REST_TIME
	)

	private val durationComponents = listOf(
		ExerciseMetric.DURATION,
		ExerciseMetric.DISTANCE
	)

	private val defaultComponents = listOf(
		ExerciseMetric.DURATION
	)

	fun updateSeriesTitle(typeExercise: Int, position: Int) {
		// exercise types 5 to 7 show a numbered serie, type 13 is a sport
		if (typeExercise in 5..7) {
			itemView.findViewById<TextView>(R.id.tv_series_name)
				.text = itemView.context.getString(R.string.txt_serie_count, position)
		}
		else {
			if (typeExercise == 13) {
				itemView.findViewById<TextView>(R.id.tv_series_name)
					.text = itemView.context.getString(R.string.txt_sport)
			}
			else {
				itemView.findViewById<TextView>(R.id.tv_series_name)
					.text = itemView.context.getString(R.string.txt_activity)
			}
		}
	}


	fun bindSerieComponents(
		typeExercise: Int,
		serie: EditSerie,
		enableRestTime: Boolean,
		prefs: RegionalConfigurationDataSettings?,
		timeZoneData: TimeZoneData?,
		callback: RegisterActivityCallbacks
	) {
		// Clearing first drops views left by an earlier bind of this recycled holder.
		itemView.findViewById<LinearLayout>(R.id.ly_contents)
			.removeAllViews()


		when (typeExercise) {
			5, 7 -> {
				addComponentViews(
					strengthComponents,
					serie,
					enableRestTime,
					prefs,
					timeZoneData,
					callback
				)
			}
			6 -> {
				addComponentViews(cardioComponents, serie, enableRestTime, prefs, timeZoneData, callback)
			}
			13 -> {
				addComponentViews(durationComponents, serie, enableRestTime, prefs, timeZoneData, callback)
			}
			else -> {
				addComponentViews(defaultComponents, serie, enableRestTime, prefs, timeZoneData, callback)
			}
		}
	}

	/**
	 * enableRestTime and the other arguments go unchanged to every parameter, so only the metric
	 * type differs between them.
	 */
	private fun addComponentViews(
		components: List<ExerciseMetric>,
		serie: EditSerie,
		enableRestTime: Boolean,
		prefs: RegionalConfigurationDataSettings?,
		timeZoneData: TimeZoneData?,
		callback: RegisterActivityCallbacks
	) {
		for (component in components) {
			// Null prefs or time zone data are replaced by default-constructed instances, so each
			// parameter gets non-null settings.
			val parameter = EditParameter(
				serie,
				enableRestTime,
				prefs ?: RegionalConfigurationDataSettings(),
				timeZoneData ?: TimeZoneData(),
				type = component,
				listener = callback,
				fragmentManager = fragmentManager,
				hidden = isReadOnly
			)

			parameter.addParameterView(
				itemView.context,
				itemView
			)
		}
	}
}
