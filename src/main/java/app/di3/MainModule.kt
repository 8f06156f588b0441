package app.di3

import app.diary.viewmodel.AccessChatDiaryViewModel
import app.diary.viewmodel.LastWeightViewModel
import app.diary.viewmodel.MainDiaryViewModel
import app.diary.viewmodel.PlaceholderViewModel
import app.diary.viewmodel.ShopDiaryViewModel
import app.diary.viewmodel.TrainingPlanViewModel
import app.diary.viewmodel.YourAssistantViewModel
import app.diary.viewmodel.YourDiaryViewModel
import app.repository.home.AssistantProgressRepository
import app.repository.home.CurrentWeightRepository
import app.repository.home.ScheduleTaskRepository
import app.repository.home.WorkoutResumeRepository
import app.viewmodel.DietTodayViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // factory builds a new repository on every resolution, so no state is shared between the
    // classes that request one.
    factory { AssistantProgressRepository() }
    factory { ScheduleTaskRepository() }
    factory { WorkoutResumeRepository() }
    factory { CurrentWeightRepository() }
    // viewModel instances are kept by the owner's ViewModelStore, so they survive configuration
    // changes and are cleared with the owner.
    viewModel { PlaceholderViewModel() }
    viewModel { YourAssistantViewModel() }
    viewModel { DietTodayViewModel() }
    viewModel { LastWeightViewModel() }
    viewModel { TrainingPlanViewModel() }
    viewModel { YourDiaryViewModel() }
    viewModel { AccessChatDiaryViewModel() }
    viewModel { ShopDiaryViewModel() }
    viewModel { MainDiaryViewModel() }
}
