package app.weight.viewmodel

import android.content.Context
import app.di.modules.module as weightModule
import app.health.HealthServer
import app.health.HealthServer.Companion.await
import app.health.HealthServer.Companion.get
import app.healthtest.viewmodel.WeightHistoryViewModel
import app.repository2.SettingsRepository
import com.zalnerix.common.entities.api.healthtest.WeightUnitData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

/** Weighings: typed in (ranges, date), listed and deleted, against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class WeighingTest {
    private lateinit var health: HealthServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        health = HealthServer(weightModule)
        health.login()
    }

    @After
    fun tearDown() = health.stop()

    private fun history(): List<WeightUnitData> {
        val vm = get<WeightHistoryViewModel>()
        await(vm.weightDetailsLiveData) { vm.requestWeighingHistory(null, context) }
        return vm.weightUnits
    }

    private fun saveManual(date: LocalDate, height: Int, weight: Double, fat: Double = 0.0, muscle: Double = 0.0): Boolean? {
        val vm = get<ManualRegisterWeightViewModel>()
        return await(vm.saveSuccess) { vm.saveWeight(date.toString(), height, weight, 0.0, fat, muscle) }
    }

    @Test
    fun aTypedInWeighingIsSavedAndANewHeightKept() {
        assertEquals(true, saveManual(LocalDate.now(), 170, 62.4, fat = 24.0, muscle = 45.0))
        val saved = history().last()
        assertEquals(Triple(62.4, 45.0, 5), Triple(saved.weight, saved.massMuscle, saved.weighingType))
        assertEquals(170.0, get<SettingsRepository>().getPersonalData().height, 0.0)
    }

    @Test
    fun aWeighingOutOfItsRangesOrInTheFutureIsRefused() {
        val before = history().size
        assertEquals(false, saveManual(LocalDate.now().plusDays(1), 0, 62.0))
        assertEquals(false, saveManual(LocalDate.now(), 0, 350.0))
        assertEquals(false, saveManual(LocalDate.now(), 90, 62.0))
        assertEquals(false, saveManual(LocalDate.now(), 0, 62.0, fat = 85.0))
        assertEquals(before, history().size)
        assertEquals(168.0, get<SettingsRepository>().getPersonalData().height, 0.0)
    }

    @Test
    fun onlyTheMembersOwnWeighingsCanBeDeleted() {
        saveManual(LocalDate.now(), 0, 61.0)
        val (centre, own) = history().let { it.first() to it.last() }
        val vm = get<WeightHistoryViewModel>()
        assertTrue(await(vm.loadingLiveData) { vm.removeWeighingHistoryRegistry(own.id) }!!)
        assertFalse(history().any { it.id == own.id })
        assertFalse(await(vm.loadingLiveData) { vm.removeWeighingHistoryRegistry(centre.id) }!!)
        assertTrue(history().any { it.id == centre.id })
    }
}
