/*
 * A ViewModel with no logic of its own, holding two repositories and the LiveData the screens
 * observe.
 */
package app.calendar.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CalendarRepository
import app.repository2.SettingsRepository
import app.tasks.SingleLiveEvent

/** The view model that the register / update / observation functions (RegisterActivityInCalendarViewModel) act on. */
typealias RegisterActivityInCalendarViewModel = RegisterActivityViewModel

/**
 * Registers a centre class or a sport in the calendar of logs, edits a log, and reads a log's observation.
 */
class RegisterActivityViewModel(
    val settingsRepository: SettingsRepository,
    val calendarRepository: CalendarRepository,
) : ViewModel() {
    /**
     * One-shot register and update outcomes.
     */
    val registerResult = SingleLiveEvent<Boolean>()
    val updateResult = SingleLiveEvent<Boolean>()
    /**
     * The observation may be null; as plain LiveData it is given again to each new observer.
     */
    val observations = MutableLiveData<String?>()
}
