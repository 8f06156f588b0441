/*
 * Opens the diet screen the way the home's diet action does, then compares it with what the server
 * holds for today, read separately through DietRepository. The list must be attached and visible
 * before anything is read. The first row's switch can only be clicked after a manual layout pass
 * has created that row. After the click the server is polled first, then the on-screen summary. So
 * the order is: render, compare, toggle, wait for the server, then wait for the kcal count to
 * follow.
 */
package com.zalnerix.diet

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.OnlineTest
import app.clicks.ActionToNavToDiet
import app.diet.menu.IntakeMenuAdapter
import app.repository2.DietRepository
import app.result.Result
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.diet.ui.activities.DietActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** The diet screen, on DietActivity as the home's diet action opens it (ActionToNavToDiet, no day given). */
@RunWith(RobolectricTestRunner::class)
class DietActivityTest : OnlineTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * ISO-8601 text from LocalDate.toString, computed once when the test instance is built and
     * passed as the day to requestMemberDietDay.
     */
    private val today = LocalDate.now().toString()

    /** What the server holds for today (read afresh through the project's repository). */
    private fun heldToday() =
        ((runBlocking { get<DietRepository>().requestMemberDietDay(today, true, null) } as Result.Success).value as DietViewData).menuDiet!!

    @Test
    fun todaysDietIsShownAndAnIntakeValidated() {
        logIn("luis@example.com", "pass4567")
        val intent = Intent(app, DietActivity::class.java).putExtras(ActionToNavToDiet().arguments)
        val activity = Robolectric.buildActivity(DietActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_diet_list)
        waitFor { list?.adapter != null && list.visibility == View.VISIBLE }

        // the workout day's menu is shown, with its kcal summary
        val held = heldToday().workoutDiet
        assertEquals(held.intakes.map { it.name }, (list.adapter as IntakeMenuAdapter).intakes.map { it.name })
        // kcalsObjetive is rounded to a whole number before formatting, so a held target of 1594.4
        // must appear as the string built from 1594.
        assertEquals(app.getString(R.string.txt_kcal_score, Math.round(held.kcalsObjetive).toInt()),
            activity.findViewById<TextView>(R.id.tv_info_diet_kcal_total).text.toString())
        // findViewHolderForAdapterPosition only finds rows a layout pass has bound, so the list is
        // measured at a fixed 1080 by 4000 and laid out by hand; without it the !! below would
        // throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(held.intakes[0].name, first.findViewById<TextView>(R.id.tv_item_intake_name).text.toString())

        // the member marks the first intake eaten: the server holds it validated and the summary counts its kcal
        first.findViewById<SwitchCompat>(R.id.switch_intake_menu_diet_validate).performClick()
        waitFor { heldToday().workoutDiet.intakes[0].isValidated }
        // The literal list requires exactly five intakes and that the click validated only the
        // first one.
        assertEquals(listOf(true, false, false, false, false), heldToday().workoutDiet.intakes.map { it.isValidated })
        waitFor {
            activity.findViewById<TextView>(R.id.tv_info_diet_kcal_consumed).text.toString() ==
                app.getString(R.string.txt_count_kcal, held.intakes[0].kcals)
        }
        // The adapter's own copy of the intakes must reflect the validation too, not just the
        // server's.
        assertTrue((list.adapter as IntakeMenuAdapter).intakes[0].isValidated)
    }
}
