/*
 * Handles a skip click by showing the frame_loading overlay first and then calling
 * pollsViewModel.skipPoll with the poll's id. It relies on the fragment having a view, as
 * requireView throws otherwise.
 */
package app.diary.nav

import android.view.View
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.OnSkipPollListener
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySkipPollWithLoading(val fragment: MainDiaryFragment): OnSkipPollListener {
    override fun onClickSkipPoll(idPoll: Int) {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading)
            .visibility = View.VISIBLE
        fragment.pollsViewModel.skipPoll(idPoll)
    }
}
