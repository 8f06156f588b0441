/*
 * Opens TrainingActivity under Robolectric and checks that the sessions list fills with the plan's
 * sessions and that a pending session's card shows the round status icon.
 */
package app.training

import app.ScreenTest
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.training.trainingsession.activity.TrainingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The training screens, from the App and the activity that hosts them, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class TrainingScreensTest : ScreenTest() {
    @Test
    fun thePlansSessionsAreListed() {
        val activity = Robolectric.buildActivity(TrainingActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_training_sessions)
        // The header row, then one card per session of the plan.
        waitFor { (list.adapter?.itemCount ?: 0) > 1 }
        assertTrue(list.adapter!!.itemCount > 1)
        // Ana's sessions are pending (state 0): no done check.
        val status = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.iv_status_session)
        // createdFromResId gives the resource the drawable was loaded from, so the icon is
        // compared by resource id rather than by pixels.
        assertEquals(R.drawable.ic_round, shadowOf(status.drawable).createdFromResId)
    }
}
