/*
 * Builds the exercise details list from the exercise in the fragment's navigation arguments,
 * making one editable series per planned set. It wraps the series in an adapter together with the
 * title, the exercise, and the regional and time zone settings, then attaches that adapter to the
 * content list. The series are built in an async block on the given scope and awaited, so the
 * caller suspends until they exist.
 */
package app.obsalin.observers

import androidx.recyclerview.widget.RecyclerView
import app.obsalin.ui.WorkoutDetailsAdapter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.series.EditSerie
import com.zalnerix.common.entities.api.training.series.EditSerieData
import com.zalnerix.common.entities.api.training.series.EditSerieList
import com.zalnerix.training.obsalin.fragment.ObsaLinExerciseDetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun ObsaLinExerciseDetailsFragment.loadEditSerieData(scope: CoroutineScope) {

    val editSerieDataCoroutine = scope.async {
        val series = EditSerieList()
        args.exerciseInfo.exercise.apply {
            // Series are numbered from 1, and all share the same values: numberSerie 3 yields
            // series 1, 2 and 3, while zero gives an empty list.
            for (index in 0 until numberSerie) {
                series.add(
                    EditSerie(
                        "",
                        distance,
                        timeDuration,
                        idWorkoutHeader,
                        idExerciseDetail,
                        weight,
                        weightKg,
                        numberRepetition.orEmpty(),
                        index + 1,
                        heartRate,
                        timeRestSeconds,
                        rhythm,
                    )
                )
            }
        }
        EditSerieData(
            editSerieList = series,
        )
    }

    val exerciseTitle = args.exerciseInfo.title

    val serieData = editSerieDataCoroutine.await()

    val exercise = args.exerciseInfo.exercise

    exercisePlayer =
        WorkoutDetailsAdapter(
            exerciseTitle,
            serieData,
            exercise,
            this,
            detailsViewModel.settingsRepository.getRegionalConfiguration(),
            detailsViewModel.settingsRepository.getTimeZoneData()
        )

    // requireView throws if the fragment's view is already destroyed.
    requireView().findViewById<RecyclerView>(R.id.recycler_self_training_content)
        .adapter = exercisePlayer
}
