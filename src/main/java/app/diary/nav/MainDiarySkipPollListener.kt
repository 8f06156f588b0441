/*
 * Skips a poll from the main diary: it shows the frame_loading overlay, then calls
 * pollsViewModel.skipPoll with the clicked id. requireView throws IllegalStateException if the
 * fragment has no view yet.
 */
package app.diary.nav

import android.view.View
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.OnSkipPollListener
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySkipPollListener(val fragment: MainDiaryFragment): OnSkipPollListener {
    override fun onClickSkipPoll(idPoll: Int) {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading)
            .visibility = View.VISIBLE
        fragment.pollsViewModel.skipPoll(idPoll)
    }
}
