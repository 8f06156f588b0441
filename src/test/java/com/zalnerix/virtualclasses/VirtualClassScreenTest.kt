/*
 * Follows a virtual class from the list of groups, through its detail screen, to the player
 * activity. The premium entry's subscription offer is dismissed first, then the free entry's
 * detail is opened inside the same activity, and its play button fires an intent. That intent is
 * replayed into PlayerActivity to check that the player got the class's title and video.
 */
package com.zalnerix.virtualclasses

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ScreenTest
import app.adapters.multi.ConfirmationDialog
import com.google.android.exoplayer2.ui.PlayerView
import com.proyecto.sportlifeperu.R
import com.zalnerix.virtualclasses.ui.activity.PlayerActivity
import com.zalnerix.virtualclasses.ui.activity.VirtualClassesActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A virtual class opened from the centre's list plays its video. */
@RunWith(RobolectricTestRunner::class)
class VirtualClassScreenTest : ScreenTest() {
    @Test
    fun aVirtualClassOpensAndPlaysItsVideo() {
        // nav_to_virtual_classes (MainCenterFragment) has no arguments: ActivityNavigator starts a plain intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), VirtualClassesActivity::class.java)
        // The activity is built directly with a plain intent, which matches how the existing
        // comment says navigation starts it.
        val activity = Robolectric.buildActivity(VirtualClassesActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_groups_virtual_classes)
        // Requiring a bound view holder at position 0 as well as the item count ensures
        // findViewHolderForAdapterPosition below returns a view rather than null.
        waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(0) != null }
        // the premium class offers the subscription; "Cancelar" closes the offer
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Re-evaluated on each poll. It returns null once the dialog is no longer added, which is
        // the condition the wait after "Cancelar" relies on.
        val offer = { all(activity.supportFragmentManager).filterIsInstance<ConfirmationDialog>().firstOrNull { it.isAdded } }
        waitFor { offer()?.view != null }
        offer()!!.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        waitFor { offer() == null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Yoga | Saludo al sol", row.findViewById<TextView>(R.id.tv_title_options).text.toString())
        row.performClick()

        // The detail screen is shown inside VirtualClassesActivity, so the wait ends when its play
        // button has been inflated there.
        waitFor { activity.findViewById<View>(R.id.btn_play_youtube) != null }
        assertEquals("Saludo al sol", activity.findViewById<TextView>(R.id.tv_title_virtual_class).text.toString())
        assertEquals("Sesión guiada de saludo al sol", activity.findViewById<TextView>(R.id.tv_description).text.toString())
        activity.findViewById<View>(R.id.btn_play_youtube).performClick()

        // nextStartedActivity removes the intent from the shadow's queue, so a second call would
        // not return it again.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // Building PlayerActivity from the captured intent passes along whatever extras the detail
        // screen put on it, which is where the title and video come from.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup().get()
        assertEquals("Saludo al sol", player.findViewById<TextView>(R.id.tv_player_title).text.toString())
        val exo = player.findViewById<PlayerView>(R.id.player_view_virtual_class).player!!
        // The player's current media item must point at the class's video link; both `!!` calls
        // fail if the player was given no item.
        assertEquals("https://www.youtube.com/watch?v=sol", exo.currentMediaItem!!.playbackProperties!!.uri.toString())
    }
}
