package app.di7

import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarAppRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.ValidateAccessRepository
import app.booking.WaitingListRepository
import app.myreservations.MyReservationsViewModel
import app.myreservations.SettingsViewModel
import app.myreservations.TimetableBookingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppModule = module {

    // Factories build a new repository on every injection. Each one resolves its single
    // constructor argument from the graph, so exactly one matching definition must be bound.
    factory { CalendarAppRepository(get()) }

    factory { BookingPlacesRepository(get()) }

    factory { FavoriteActivitiesRepository(get()) }

    factory { DeleteFavoriteActivitiesRepository(get()) }

    factory { AssignFavoriteActivitiesRepository(get()) }

    factory { DeleteBookingRepository(get()) }

    factory { BookActivityRepository(get()) }

    factory { ReservationHistoryRepository(get()) }

    factory { ValidateAccessRepository(get()) }

    factory { WaitingListRepository(get()) }

    // ViewModel definitions keep one instance per ViewModelStore, and it outlives configuration
    // changes. Each get() is resolved by the constructor's parameter type.
    viewModel { SettingsViewModel(get(), get(), get()) }

    viewModel { MyReservationsViewModel(get(), get()) }

    viewModel { TimetableBookingViewModel(get(), get(), get()) }
}
