/*
 * Makes the frame_loading overlay visible and then asks pollsViewModel to skip the poll with
 * idPoll. The overlay is set before the call, and requireView throws when the fragment's view is
 * absent.
 */
package app.diary.nav

import android.view.View
import android.widget.FrameLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.polls.OnSkipPollListener
import com.zalnerix.diary.ui.MainDiaryFragment

class MainDiarySkipPollLoadingListener(val fragment: MainDiaryFragment): OnSkipPollListener {
    override fun onClickSkipPoll(idPoll: Int) {
        fragment.requireView().findViewById<FrameLayout>(R.id.frame_loading)
            .visibility = View.VISIBLE
        fragment.pollsViewModel.skipPoll(idPoll)
    }
}
