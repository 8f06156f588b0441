/*
 * Exercises HealthTestActivity for every test type the profile's Progreso tab offers, plus an
 * empty history and a deleted weighing. open starts the activity directly with a
 * HealthTestArguments extra. The first test instead taps each card on the tab, builds the activity
 * from the intent the tab started, and reads the type back from its view model. lists ties each
 * ProgressProfileOptionsType to the RecyclerView its screen fills, so one map drives both the row
 * lookup and the final coverage check. The delete test first saves a weighing through
 * ManualRegisterWeightActivity, so the last history row is one it created.
 */
package com.zalnerix.healthtest.ui

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapters.multi.ResultScreenFragment
import app.fit.FitPermissionDialog
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType.*
import com.zalnerix.health.ui.HealthScreenTest
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import com.zalnerix.healthtest.ui.activities.HealthTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The health tests on HealthTestActivity, opened from the profile's Progreso tab (a test type, no title of its own). */
@RunWith(RobolectricTestRunner::class)
class HealthTestKindsTest : HealthScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun open(type: ProgressProfileOptionsType): HealthTestActivity = Robolectric.buildActivity(HealthTestActivity::class.java,
        Intent(app, HealthTestActivity::class.java).putExtra("healthTestArguments", HealthTestArguments(null, type))).setup().get()

    /**
     * Null when the current screen has no view with that id, so a missing list reads as an item
     * count of 0 below.
     */
    private fun HealthTestActivity.list(id: Int): RecyclerView? = findViewById(id)

    @Test
    fun eachTestOpensWithTheMembersResults() {
        // Twelve entries: the eleven centre tests plus the weighing history.
        val lists = mapOf(VO2_TEST to R.id.recycler_vO2_test, BLOOD_PRESSURE to R.id.recycler_blood_pressure_test,
            COOPER_TEST to R.id.recycler_cooper_test, FLEXIBILITY_TEST to R.id.recycler_flexibility_test,
            ROCKPORT_TEST to R.id.recycler_rockport_test, MEASUREMENTS to R.id.recycler_measurements_info,
            STRENGTH_TEST to R.id.recycler_strength_info, PARQ to R.id.recycler_par_q, MICROFIT_TEST to R.id.recycler_microfit,
            NUTRITIONAL_ANALYSIS to R.id.recycler_nutritional_analysis, TRACING to R.id.recycler_tracing,
            WEIGING_HISTORY to R.id.recycler_weight_info)
        val (home, tab) = progressTab()
        // her last weighing under "Registrar mi peso"
        val weight = tab.findViewById<View>(R.id.btn_manual_register_weight).findViewById<TextView>(R.id.tv_info_text_button)
        waitFor { weight.text.isNotEmpty() }
        // Text and visibility are compared as one pair, so a failure reports both.
        assertEquals("62.5 kg · 24.1 % de grasa" to true, weight.text.toString() to weight.isShown)
        // "Nueva pesada" asks to link Google Fit, and the dialog stays until its "no"
        tab.findViewById<View>(R.id.btn_register_new_weight).findViewById<View>(R.id.item_button_with_icon).performClick()
        idleUntil { false }
        // single() requires exactly one FitPermissionDialog among the home's fragments.
        val fit = all(home.supportFragmentManager).filterIsInstance<FitPermissionDialog>().single()
        fit.requireView().findViewById<View>(R.id.btn_app_fit_response_negative).performClick()
        idleUntil { !fit.isAdded }
        assertFalse(fit.isAdded)
        // each test her centre offers, then her weighing history, tapped on the tab
        waitFor { tab.findViewById<ViewGroup>(R.id.layout_process_profile_buttons).childCount == 11 }
        // each under the name her centre gives it
        val names = views(tab.findViewById(R.id.layout_process_profile_buttons)).filter { it.id == R.id.tv_name_option }
        assertEquals(listOf("Análisis nutricional", "Cuestionario PAR-Q", "Seguimiento", "Perímetros", "Fuerza", "Tensión arterial",
            "Flexibilidad", "Test de Cooper", "Test de Rockport", "Consumo máximo de oxígeno", "Valoración Microfit"),
            names.map { (it as TextView).text.toString() })
        // The test cards and the history button's card are clicked in layout order.
        // nextStartedActivity takes each started intent off the queue, so every click's intent is
        // read exactly once.
        val opened = (views(tab.findViewById(R.id.layout_process_profile_buttons)) + views(tab.findViewById(R.id.btn_weighing_history)))
            .filter { it.id == R.id.cardview_item_option }.map {
                it.performClick()
                val activity = Robolectric.buildActivity(HealthTestActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
                val type = activity.testViewModel.healthTestArguments.typeHealthTest
                // More than one item means the header row plus at least one result.
                idleUntil { (activity.list(lists.getValue(type))?.adapter?.itemCount ?: 0) > 1 }
                // the header and at least one of Ana's results
                assertTrue(type.name, (activity.list(lists.getValue(type))?.adapter?.itemCount ?: 0) > 1)
                // a measurement's row gives its value with the unit, then what it measures
                if (type == MEASUREMENTS) assertEquals("Perímetro",
                    row(activity.list(R.id.recycler_measurements_info)!!, 1).findViewById<TextView>(R.id.tv_info_basic_data_unit).text)
                // Each click yields the type its activity opened, collected for the coverage
                // check.
                type
            }
        // As sets, this checks that every mapped type was reached through some card, whatever the
        // order; getValue above already fails on a type missing from the map.
        assertEquals(lists.keys, opened.toSet())
    }

    @Test
    fun anEmptyHistoryShowsAsEmpty() {
        // Luis, who has no weighing yet
        logIn("luis@example.com", "pass4567")
        // Opened straight on the history, with no card tap.
        val list = open(WEIGING_HISTORY).list(R.id.recycler_weight_info)!!
        idleUntil { list.adapter != null }
        // the header alone, saying there are no results yet (it reloaded without end)
        assertEquals(1, list.adapter?.itemCount)
        assertTrue(shown(list, app.getString(R.string.txt_no_data_test)) != null)
    }

    @Test
    fun aTypedInWeighingIsDeletedFromTheHistory() {
        val manual = Robolectric.buildActivity(ManualRegisterWeightActivity::class.java,
            Intent(app, ManualRegisterWeightActivity::class.java)).setup().get()
        // The saved weighing of 61 becomes the last entry of before.
        manual.findViewById<EditText>(R.id.et_weight_information).setText("61")
        manual.findViewById<Button>(R.id.btn_save_weighing).performClick()
        idleUntil { manual.isFinishing }
        val before = weighings()

        val activity = open(WEIGING_HISTORY)
        val list = activity.list(R.id.recycler_weight_info)!!
        // Rows are a header plus one per weighing, so with 3 weighings the count is 4 and the new
        // one sits at position 3, which is before.size.
        idleUntil { (list.adapter?.itemCount ?: 0) == before.size + 1 }
        // Scrolling to the last row makes it bound, so its view holder can be found.
        list.scrollToPosition(before.size)
        idleUntil { list.findViewHolderForAdapterPosition(before.size) != null }
        list.findViewHolderForAdapterPosition(before.size)!!.itemView.findViewById<View>(R.id.btn_delete_info).performClick()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // The confirmation is added to the nav host's child manager under the DELETE_SCALE_DIALOG
        // tag, not to the activity's manager.
        idleUntil { host.childFragmentManager.findFragmentByTag("DELETE_SCALE_DIALOG") != null }
        val dialog = host.childFragmentManager.findFragmentByTag("DELETE_SCALE_DIALOG") as ResultScreenFragment
        dialog.requireView().findViewById<Button>(R.id.item_button_text_button).performClick()
        idleUntil { weighings().size < before.size }

        // Only the last id may be gone, and the remaining ids must keep their order.
        assertEquals(before.dropLast(1).map { it.id }, weighings().map { it.id })
    }
}
