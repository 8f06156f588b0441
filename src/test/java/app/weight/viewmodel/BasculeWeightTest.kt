package app.weight.viewmodel

import android.content.Context
import android.os.Looper
import app.di.modules.module as weightModule
import app.di4.FeatureModules
import app.health.HealthServer
import app.settings.signoff.BasculeConfigViewModel
import app.health.HealthServer.Companion.await
import app.health.HealthServer.Companion.get
import app.healthtest.viewmodel.WeightHistoryViewModel
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataMapper
import com.zalnerix.common.entities.uimodel.settings.BasculeConfig
import device.ScaleDevice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A weighing on the Bluetooth scale (the SDK's stand-in), turned into weight details and uploaded. */
@RunWith(RobolectricTestRunner::class)
class BasculeWeightTest {
    private lateinit var health: HealthServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        health = HealthServer(weightModule, FeatureModules.basculeConfigModule)
        health.login()
    }

    @After
    fun tearDown() {
        ScaleDevice.stepOff()
        health.stop()
    }

    /** Saves the member's scale profile through the scale settings. */
    private fun saveScaleProfile(config: BasculeConfig) {
        val settings = get<BasculeConfigViewModel>()
        assertEquals(true, await(settings.saveResultLiveData) { settings.saveData(config) })
    }

    private fun weigh(): BasculeWeightViewModel = get<BasculeWeightViewModel>().apply { initScaleSdk(context) }

    @Test
    fun aScaleWeighingBecomesWeightDetailsAndIsUploaded() {
        saveScaleProfile(BasculeConfig("1990-05-17T00:00:00", 170.0, 2, 2))
        ScaleDevice.standOn(72.25f)
        val scale = weigh()
        assertTrue(scale.isInitialScaleConfig())
        val weighing = await(scale.weightResult) { scale.measureScale() }!!
        assertEquals(72.25f, weighing.weight)
        assertEquals(25.0f, weighing.imc, 0.01f)

        val details = WeightDataMapper.getListWeightDetailsBascule(weighing)
        assertEquals(WeightDataDetailsType.values().toList(), details.map { it.type })
        assertTrue(details.all { it.value != null })

        val vm = KoinJavaComponent.get(WeightDetailsViewModel::class.java, null) { parametersOf(weighing) }
        assertEquals(true, await(vm.saveSuccess) { vm.saveWeight() })
        val history = get<WeightHistoryViewModel>().apply { await(weightDetailsLiveData) { requestWeighingHistory(null, context) } }
        val saved = history.weightUnits.last()
        assertEquals(Triple(72.25, 7, 25.0), Triple(saved.weight, saved.weighingType, Math.round(saved.imc * 10) / 10.0))
    }

    @Test
    fun withoutAWholeProfileOnlyTheWeightIsGiven() {
        saveScaleProfile(BasculeConfig("1990-05-17T00:00:00", 250.0, 2, 2))
        ScaleDevice.standOn(80f)
        val scale = weigh()
        val weighing = await(scale.weightResult) { scale.measureScale() }!!
        val details = WeightDataMapper.getListWeightDetailsBascule(weighing)
        assertEquals(listOf(80f), details.mapNotNull { it.value })
    }

    @Test
    fun nobodyOnTheScaleGivesNoWeighingAfter35Seconds() {
        saveScaleProfile(BasculeConfig("1990-05-17T00:00:00", 170.0, 2, 2))
        val scale = weigh()
        assertNull(await(scale.weightResult) {
            scale.measureScale()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36))
        })
    }
}
