/*
 * Assembles a MyReservationsViewModel for Koin from eleven scope lookups: the Android Context,
 * three preference objects (selected center, login, settings) and seven app.booking repositories.
 * Unlike ExtendedViewModelDefinition it takes preferences rather than the app.repository2
 * repositories. It also adds ReservationHistoryRepository, whose own definition pulls
 * LoginPreferences from the scope as well. ValidateAccessRepository likewise brings in
 * LoginRepository when it is built by its definition in this package.
 */
package app.di7

import android.content.Context
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookingPlacesRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ReservationHistoryRepository
import app.booking.ValidateAccessRepository
import app.myreservations.MyReservationsViewModel
import app.prefs.LoginPreferences
import app.prefs.SelectedCenterPreferences
import app.prefs.SettingsPreferences
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** ViewModel definition that builds a [MyReservationsViewModel]. */
internal object LargeViewModelDefinition : Function2<Scope, DefinitionArguments, MyReservationsViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionArguments): MyReservationsViewModel {
        // The eleven arguments are positional, so the lookup order must track the
        // MyReservationsViewModel constructor exactly; each lookup uses a null qualifier and null
        // parameters, fetching the default binding of its type.
        return MyReservationsViewModel(scope.get(Context::class,
            null,
            null) as Context,
            scope.get(SelectedCenterPreferences::class,
                null,
                null) as SelectedCenterPreferences,
            scope.get(LoginPreferences::class,
                null,
                null) as LoginPreferences,
            scope.get(SettingsPreferences::class,
                null,
                null) as SettingsPreferences,
            scope.get(FavoriteActivitiesRepository::class,
                null,
                null) as FavoriteActivitiesRepository,
            scope.get(DeleteBookingRepository::class,
                null,
                null) as DeleteBookingRepository,
            scope.get(ReservationHistoryRepository::class,
                null,
                null) as ReservationHistoryRepository,
            scope.get(DeleteFavoriteActivitiesRepository::class,
                null,
                null) as DeleteFavoriteActivitiesRepository,
            scope.get(AssignFavoriteActivitiesRepository::class,
                null,
                null) as AssignFavoriteActivitiesRepository,
            scope.get(BookingPlacesRepository::class,
                null,
                null) as BookingPlacesRepository,
            scope.get(ValidateAccessRepository::class,
                null,
                null) as ValidateAccessRepository
        )
    }
}
