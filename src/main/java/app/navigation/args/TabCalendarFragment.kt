/*
 * Hosts the calendar tab. Each time it resumes, it shows a loading overlay and asks
 * CalendarViewModel to load workouts for controlCalendar. Two CalendarWorkoutsObserver instances
 * consume the view model's workouts and day-log LiveData and update the view through
 * findCachedView. User actions come in through CalendarListener: date changes and day selections
 * go back to the view model, while time, log and exercise choices go to the optional
 * TabCalendarListener and are dropped silently when it is null. The observers are attached to
 * viewLifecycleOwner in onViewCreated and removed in onDestroyView.
 */
package app.navigation.args

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import app.calendar.register.CalendarViewModel
import app.training.calendar.CalendarListener
import app.training.calendar.WorkoutCalendarAdapter
import app.training.ui.TrainingMapItem as CalendarItem
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.calendar.WorkoutsCalendar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar

class TabCalendarFragment : Fragment(), CalendarListener {

    val viewModel: CalendarViewModel by viewModel()
    /**
     * Holds the date the tab reloads on every onResume and the date onClose reports. onDateChanged
     * loads from a separate Calendar and leaves this one unchanged, so a later onResume goes back
     * to controlCalendar's date.
     */
    @JvmField val controlCalendar: Calendar = Calendar.getInstance()
    /**
     * Set to null in onViewCreated, so any adapter kept from an earlier view is dropped when the
     * view is rebuilt.
     */
    @JvmField internal var presenter: WorkoutCalendarAdapter? = null

    /** The view of the layout with this id (CalendarWorkoutsObserver sets the list's adapter through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    var listener: TabCalendarListener? = null

    // The index selects what is observed: 0 the workouts calendar, 1 the logs of a day
    private val workoutsObserver = CalendarWorkoutsObserver(this, 0)
    private val sessionsObserver = CalendarWorkoutsObserver(this, 1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findNavController()
        presenter = null
        // The same observer objects are reused each time the view is rebuilt. LiveData rejects an
        // observer that is still attached to another owner, so removing them in onDestroyView
        // leaves them free for the next viewLifecycleOwner.
        viewModel.calendarLiveData.observe(viewLifecycleOwner, workoutsObserver)
        viewModel.calendarLogs.observe(viewLifecycleOwner, sessionsObserver)
    }

    override fun onClose() {
        // Keeps controlCalendar's date, seconds and milliseconds but takes the hour and minute
        // from the current clock. For example, day D at 00:00:30 with the clock at 15:42 reports
        // day D 15:42:30.
        val time = Calendar.getInstance()
        time.timeInMillis = controlCalendar.timeInMillis
        time[Calendar.HOUR_OF_DAY] = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        time[Calendar.MINUTE] = Calendar.getInstance()[Calendar.MINUTE]
        listener?.onTimeSelected(time.timeInMillis)
    }

    override fun onDateSelected(date: String) {
        viewModel.searchCalendarLogsInDay(date)
    }

    override fun onExerciseSelected(exercise: Exercise) {
        listener?.onExerciseSelected(exercise)
    }

    /**
     * Loads workouts for millis through a new Calendar. controlCalendar is not moved, so this
     * selection is not kept across a pause and resume.
     */
    override fun onDateChanged(millis: Long) {
        val newCalendar = Calendar.getInstance()
        newCalendar.timeInMillis = millis
        viewModel.loadWorkoutsCalendar(newCalendar)
    }

    override fun onLogSelected(calendarItem: CalendarItem) {
        listener?.onLogSelected(calendarItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tab_calendar, container, false)
    }

    override fun onDestroyView() {
        viewModel.calendarLiveData.removeObserver(workoutsObserver)
        viewModel.calendarLogs.removeObserver(sessionsObserver)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The loading overlay is made visible before each load, and nothing in this class hides it
        // again.
        requireView().findViewById<FrameLayout>(R.id.frame_loading).visibility = View.VISIBLE
        viewModel.loadWorkoutsCalendar(controlCalendar)
    }

    companion object {
        const val defaultTab = 0
    }
}
