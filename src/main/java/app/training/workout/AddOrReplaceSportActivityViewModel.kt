/*
 * Holds the two repositories used by the add and replace extension functions, and the Boolean
 * event that each of them sets.
 */
package app.training.workout

import androidx.lifecycle.ViewModel
import app.repository.AddReplaceExerciseRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

class AddOrReplaceSportActivityViewModel(
    val settingsRepository: SettingsRepository,
    val addOrReplaceRepository: AddReplaceExerciseRepository
) : ViewModel() {

    val result = SingleLiveEvent<Boolean>()
}
