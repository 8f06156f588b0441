package app.di7

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppModule = module {
    // Factories build a new repository on every injection; the *Definition objects resolve each
    // constructor argument from the graph.
    factory(definition = CalendarAppRepositoryDefinition)
    factory(definition = BookingPlacesRepositoryDefinition)
    factory(definition = FavoriteActivitiesRepositoryDefinition)
    factory(definition = DeleteFavoriteActivitiesRepositoryDefinition)
    factory(definition = AssignFavoriteActivitiesRepositoryDefinition)
    factory(definition = DeleteBookingRepositoryDefinition)
    factory(definition = BookActivityRepositoryDefinition)
    factory(definition = ReservationHistoryRepositoryDefinition)
    factory(definition = ValidateAccessRepositoryDefinition)
    factory(definition = WaitingListRepositoryDefinition)
    // ViewModel definitions keep one instance per ViewModelStore, and it outlives configuration
    // changes.
    viewModel(definition = SettingsViewModelDefinition)
    viewModel(definition = LargeViewModelDefinition)
    viewModel(definition = ExtendedViewModelDefinition)
}
