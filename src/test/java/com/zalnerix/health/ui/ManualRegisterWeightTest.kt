/*
 * Fills in ManualRegisterWeightActivity and checks the outcome against the server's weighing
 * count. The activity is built lazily, so each test reads weighings() first and only then creates
 * it. A successful save finishes the activity and adds exactly one weighing. A refused date or
 * weight puts an error on the matching TextInputLayout and leaves the count unchanged.
 */
package com.zalnerix.health.ui

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.proyecto.sportlifeperu.R
import com.zalnerix.health.ui.activities.ManualRegisterWeightActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** The typed-in weighing, on ManualRegisterWeightActivity as the profile's progress opens it. */
@RunWith(RobolectricTestRunner::class)
class ManualRegisterWeightTest : HealthScreenTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * lazy defers creation to the first use of activity, which in each test comes after before has
     * been counted.
     */
    private val activity by lazy {
        Robolectric.buildActivity(ManualRegisterWeightActivity::class.java, Intent(app, ManualRegisterWeightActivity::class.java)).setup().get()
    }

    private fun type(id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)
    /**
     * The layout's error as text, or null when none is set, which is how a cleared error is
     * asserted.
     */
    private fun error(id: Int) = activity.findViewById<TextInputLayout>(id).error?.toString()
    private fun save() = activity.findViewById<Button>(R.id.btn_save_weighing).performClick()

    @Test
    fun aTypedInWeightIsSaved() {
        val before = weighings().size
        // the date comes filled in with today in the centre's time zone (seeded: America/Lima)
        assertEquals(LocalDate.now(ZoneId.of("America/Lima")).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")),
            activity.findViewById<EditText>(R.id.et_date_information).text.toString())
        // Typed with a comma separator; the saved value must still read as 62.5.
        type(R.id.et_weight_information, "62,5")
        save()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val saved = weighings()
        assertEquals(before + 1, saved.size)
        // The last entry of the history is taken as the new one, and its weighingType must be 5.
        assertEquals(62.5 to 5, saved.last().weight to saved.last().weighingType)
    }

    @Test
    fun aFutureDateOrAnOutOfRangeWeightIsRefused() {
        val before = weighings().size
        // Tomorrow's date with a valid weight, so only the date check can refuse the save.
        type(R.id.et_date_information, LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        type(R.id.et_weight_information, "62")
        save()
        assertEquals(app.getString(R.string.txt_date_registry_error), error(R.id.et_date_layout))

        type(R.id.et_date_information, LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")))
        // 350 is above the 20 to 300 range named in the error, while today's date now clears the
        // date error.
        type(R.id.et_weight_information, "350")
        save()
        assertEquals(null, error(R.id.et_date_layout))
        assertEquals(app.getString(R.string.txt_incorrect_value, "20", "300"), error(R.id.et_weight_layout))
        idleUntil { false }

        assertFalse(activity.isFinishing)
        // Neither refused attempt may have added a weighing on the server.
        assertEquals(before, weighings().size)
    }
}
