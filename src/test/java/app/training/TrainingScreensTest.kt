package app.training

import app.ScreenTest
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.proyecto.sportlifeperu.R
import app.training.ui.PercentLoadDialog
import app.training.ui.PercentSelectListener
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
        assertEquals(R.drawable.ic_round, shadowOf(status.drawable).createdFromResId)
    }

    @Test
    fun theLoadPickedInTheListIsTheOneSaved() {
        val activity = Robolectric.buildActivity(TrainingActivity::class.java).setup().get()
        val saved = mutableListOf<Int>()
        // opened as a load row opens it, at a serie with no load yet
        val dialog = PercentLoadDialog().apply {
            listener = object : PercentSelectListener { override fun onPercentSelected(percent: Int) { saved += percent } }
        }
        dialog.show(activity.supportFragmentManager, "LOAD_DIALOG_TAG")
        shadowOf(Looper.getMainLooper()).idle()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.list_percent_load)
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        dialog.requireView().findViewById<View>(R.id.btn_save).performClick()
        assertEquals(listOf(20), saved)
    }
}
