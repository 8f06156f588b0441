/*
 * Checks BasculeWeightViewModel against ScaleDevice. A profile is saved through
 * BasculeConfigViewModel, a weight is placed on the scale, and measureScale's result is read from
 * weightResult. ScaleDevice keeps its state between tests, so the @After step clears it to keep
 * one test's weight out of the next.
 */
package app.weight.viewmodel

import android.content.Context
import android.os.Looper
import app.ScreenTest
import app.settings.signoff.BasculeConfigViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import device.ScaleDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A weighing on the Bluetooth scale (the SDK's stand-in) without a whole profile, or with nobody on it. */
@RunWith(RobolectricTestRunner::class)
class BasculeWeightTest : ScreenTest() {
    /**
     * A getter, so the application is read at each use.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun offTheScale() = ScaleDevice.stepOff()

    /** Saves the member's scale profile through the scale settings. */
    private fun saveScaleProfile(config: BasculeConfig) {
        val settings = get<BasculeConfigViewModel>()
        assertEquals(true, await(settings.saveResultLiveData) { settings.saveData(config) })
    }

    /**
     * initScaleSdk has to run before measureScale; apply returns the view model ready to measure.
     */
    private fun weigh(): BasculeWeightViewModel = get<BasculeWeightViewModel>().apply { initScaleSdk(context) }

    @Test
    fun withoutAWholeProfileOnlyTheWeightIsGiven() {
        saveScaleProfile(BasculeConfig("1990-05-17T00:00:00", 250.0, 2, 2))
        ScaleDevice.standOn(80f)
        val scale = weigh()
        val weighing = await(scale.weightResult) { scale.measureScale() }!!
        val details = WeightDataMapper.getListWeightDetailsBascule(weighing)
        // mapNotNull drops the entries without a value, so only the weight itself remains.
        assertEquals(listOf(80f), details.mapNotNull { it.value })
    }

    @Test
    fun nobodyOnTheScaleGivesNoWeighingAfter35Seconds() {
        saveScaleProfile(BasculeConfig("1990-05-17T00:00:00", 170.0, 2, 2))
        val scale = weigh()
        assertNull(await(scale.weightResult) {
            scale.measureScale()
            // idleFor moves the main looper's clock 36 seconds, past the 35-second limit, so the
            // delayed timeout runs with no real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36))
        })
    }
}
