/*
 * Registers AddOrReplaceExerciseViewModel with Koin; callers must pass the ElementsToAddOrReplace
 * as a parameter, while the second argument is resolved from the container.
 */
package di.modules

import app.training.workout.AddOrReplaceExerciseViewModel
import com.zalnerix.common.entities.uimodel.training.ElementsToAddOrReplace
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val ReplaceElementsViewModelModule = module {
	viewModel { (data: ElementsToAddOrReplace) ->
		AddOrReplaceExerciseViewModel(data, get())
	}
}
