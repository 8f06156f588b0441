/*
 * Shows the leave-without-saving dialog through UiTextHelper on a bare FragmentActivity, then
 * checks its texts and its three ways out. Only the primary button runs the listener and removes
 * the dialog. Neither the default button nor the close icon calls the listener. ask() idles the
 * main looper after showing the dialog so the fragment transaction completes before the tag
 * lookup.
 */
package app.tasks

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.adapters.multi.ResultScreenFragment
import com.proyecto.sportlifeperu.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The leave-without-saving question, shown on the full-screen outcome page (ResultScreenFragment). */
@RunWith(RobolectricTestRunner::class)
class UiTextHelperTest {
    private val tag = "LEAVE_WITHOUT_SAVING_DIALOG"

    @After
    fun tearDown() = stopKoin() // App, the manifest's application, started Koin

    /**
     * Returns the host activity along with the dialog found by its tag; the cast fails if the tag
     * holds another kind of fragment.
     */
    private fun ask(onLeave: () -> Unit): Pair<FragmentActivity, ResultScreenFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UiTextHelper.showLeaveWithoutSavingDialog(activity.supportFragmentManager, activity, object : ResultScreenFragment.ClickListener {
            override fun onClick() = onLeave()
        })
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentByTag(tag) as ResultScreenFragment
    }

    @Test
    fun leavingIsAskedAndConfirmedWithThePrimaryButton() {
        var left = 0
        val (activity, dialog) = ask { left++ }
        val view = dialog.requireView()
        assertEquals("Atención", view.findViewById<TextView>(R.id.header_title_double_text).text.toString())
        assertEquals("Vas a salir sin guardar los cambios", view.findViewById<TextView>(R.id.header_subtitle_double_text).text.toString())
        assertEquals("¿Seguro que quieres salir?", view.findViewById<TextView>(R.id.item_button_text_message).text.toString())
        assertEquals("No, seguir editando", view.findViewById<TextView>(R.id.btn_result_screen_default).text.toString())
        view.findViewById<TextView>(R.id.item_button_text_button).performClick()
        // Idling again lets the dismissal's transaction complete before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, left)
        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun stayingOrClosingDoesNotLeave() {
        var left = 0
        val (activity, dialog) = ask { left++ }
        dialog.requireView().findViewById<TextView>(R.id.btn_result_screen_default).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
        // A second dialog is opened, because the first one is gone, so the close icon can be
        // tried.
        ask { left++ }.second.requireView().findViewById<android.view.View>(R.id.ivClose).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Zero after both paths shows that neither staying nor closing calls the leave listener.
        assertEquals(0, left)
    }
}
