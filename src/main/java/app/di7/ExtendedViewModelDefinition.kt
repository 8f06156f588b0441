/*
 * Assembles a TimetableBookingViewModel for Koin from thirteen scope lookups: the Android Context
 * followed by twelve repositories. Nine of them are the app.booking types that the sibling
 * repository definitions in this package construct, so building this ViewModel transitively
 * resolves their API clients too. The other three (login, centers, settings) come from
 * app.repository2, and LoginRepository is also pulled in again through ValidateAccessRepository's
 * definition. Every dependency has to be resolvable in the scope before the ViewModel can exist.
 */
package app.di7

import android.content.Context
import app.booking.AssignFavoriteActivitiesRepository
import app.booking.BookActivityRepository
import app.booking.BookingPlacesRepository
import app.booking.CalendarAppRepository
import app.booking.DeleteBookingRepository
import app.booking.DeleteFavoriteActivitiesRepository
import app.booking.FavoriteActivitiesRepository
import app.booking.ValidateAccessRepository
import app.booking.WaitingListRepository
import app.myreservations.TimetableBookingViewModel
import app.repository2.CentersRepository
import app.repository2.LoginRepository
import app.repository2.SettingsRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.DefinitionParameters as DefinitionArguments

/** ViewModel definition that builds a [TimetableBookingViewModel]. */
internal object ExtendedViewModelDefinition : Function2<Scope, DefinitionArguments, TimetableBookingViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionArguments): TimetableBookingViewModel {
        // Arguments are matched to the constructor by position, not by type, so reordering these
        // lookups or the constructor's parameters must be done together; each lookup uses the
        // unqualified binding (null qualifier, null parameters), and the trailing cast restates
        // the requested type.
        return TimetableBookingViewModel(scope.get(Context::class,
            null,
            null) as Context,
            scope.get(CalendarAppRepository::class,
                null,
                null) as CalendarAppRepository,
            scope.get(BookingPlacesRepository::class,
                null,
                null) as BookingPlacesRepository,
            scope.get(FavoriteActivitiesRepository::class,
                null,
                null) as FavoriteActivitiesRepository,
            scope.get(DeleteFavoriteActivitiesRepository::class,
                null,
                null) as DeleteFavoriteActivitiesRepository,
            scope.get(AssignFavoriteActivitiesRepository::class,
                null,
                null) as AssignFavoriteActivitiesRepository,
            scope.get(DeleteBookingRepository::class,
                null,
                null) as DeleteBookingRepository,
            scope.get(BookActivityRepository::class,
                null,
                null) as BookActivityRepository,
            scope.get(LoginRepository::class,
                null,
                null) as LoginRepository,
            scope.get(CentersRepository::class,
                null,
                null) as CentersRepository,
            scope.get(SettingsRepository::class,
                null,
                null) as SettingsRepository,
            scope.get(ValidateAccessRepository::class,
                null,
                null) as ValidateAccessRepository,
            scope.get(WaitingListRepository::class,
                null,
                null) as WaitingListRepository
        )
    }
}
