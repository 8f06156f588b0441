/*
 * Shows a screen's view-model result in that screen's views. The two public constructors tie the
 * observer to either the sessions screen or the add-or-replace screen. onChanged checks which one
 * it holds and casts the value to that screen's type, so T must be HistoricalSessionsList or
 * Boolean to match, or the cast throws ClassCastException. Each value rebuilds the list or settles
 * the save outcome, and nothing but the fragment is kept between calls.
 */
package observers

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ResultScreenFragment
import app.navigation.SessionsNavigationListener
import app.workout.adapter.SessionHistoryAdapter
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.historical.HistoricalSessionsList
import com.zalnerix.common.entities.uimodel.commons.LevelResultScreen
import com.zalnerix.common.entities.uimodel.commons.ResultData
import com.zalnerix.training.trainingsession.fragment.AddOrReplaceSportDetailFragment
import com.zalnerix.training.trainingsession.fragment.HistoricalSessionsFragment

/**
 * A screen's answer from its view model: an exercise's past sessions (grouped by date; a tap on a group opens its
 * series), or whether a sport was added or replaced (the screen goes back, or tells it failed).
 */
class FragmentResultObserver<T> private constructor(private val fragment: Fragment) : Observer<T> {

    constructor(fragment: HistoricalSessionsFragment) : this(fragment as Fragment)

    constructor(fragment: AddOrReplaceSportDetailFragment) : this(fragment as Fragment)

    override fun onChanged(value: T) {
        val screen = fragment
        if (screen is HistoricalSessionsFragment) showSessions(screen, value as HistoricalSessionsList?)
        else if (screen is AddOrReplaceSportDetailFragment) showSaved(screen, value as Boolean?)
    }

    private fun showSessions(screen: HistoricalSessionsFragment, sessions: HistoricalSessionsList?) {
        // A null list leaves whatever the recycler already shows untouched.
        if (sessions == null) return
        val settings = screen.viewModel.settingsRepository
        // The adapter is stored on the screen before the recycler gets it, so the screen holds the
        // instance that is shown. A new adapter and layout manager are made for every non-null
        // list.
        screen.adapter = SessionHistoryAdapter(
            screen.requireContext(),
            sessions,
            settings.getRegionalConfiguration(),
            screen.getNavArgs().exercise,
            SessionsNavigationListener(screen),
            settings.getTimeZoneData()
        )
        screen.requireView().findViewById<RecyclerView>(R.id.recycler_historical_sessions).apply {
            layoutManager = LinearLayoutManager(screen.requireContext())
            adapter = screen.adapter
            visibility = View.VISIBLE
        }
    }

    private fun showSaved(screen: AddOrReplaceSportDetailFragment, saved: Boolean?) {
        // The loading frame is hidden first, whatever the outcome.
        screen.requireView().findViewById<View>(R.id.frame_loading).visibility = View.GONE
        // Only true goes back; false and null both end in the error dialog, shown in the child
        // fragment manager under its tag.
        if (saved == true) {
            screen.activity?.onBackPressed()
        } else {
            val data = ResultData()
            data.title = screen.getString(R.string.txt_ops)
            data.subtitle = screen.getString(R.string.msg_impossible_to_perform_the_action)
            data.level = LevelResultScreen.ERROR
            ResultScreenFragment.newInstance(data).show(screen.childFragmentManager, "DIALOG_ADD_OR_REPLACE_ERROR")
        }
    }
}
