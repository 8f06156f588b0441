package app.healthtest.viewmodel

import android.content.Context
import app.health.HealthGraphicsPermissionRepository
import app.health.HealthServer
import app.health.HealthServer.Companion.await
import app.health.HealthServer.Companion.get
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import di3.DiModules
import kotlinx.coroutines.runBlocking
import app.result.Result
import org.junit.Assert.assertFalse
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each health test's results, from stubs/server through HealthTestRepository to its view model. */
@RunWith(RobolectricTestRunner::class)
class HealthTestViewModelsTest {
    private lateinit var health: HealthServer
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        health = HealthServer(DiModules.weightModule) // the profile's, which holds HealthGraphicsPermissionRepository
        health.login()
    }

    @After
    fun tearDown() = health.stop()

    @Test
    fun vo2TestsReachTheViewModelWithTheirChart() {
        val vm = get<Vo2TestViewModel>()
        val data = await(vm.vo2LiveData) { vm.loadTestData(context) }!!
        assertEquals(listOf(38.5, 41.2), data.vO2TestData.map { it.vo2 })
        assertEquals(listOf(38.5f, 41.2f), data.lineChartData.data.single().entries.map { it.y })
        assertEquals(listOf("02/03/2026", "01/06/2026"), data.lineChartData.xVals)
    }

    @Test
    fun bloodPressureShowsTheLastReadingAndTheRatingTable() {
        val vm = get<BloodPressureTestViewModel>()
        val data = await(vm.result) { vm.loadTestData(context) }!!
        assertEquals(Triple(122f, 81f, 70f), Triple(data.info.systoticPressure, data.info.diastoticPressure, data.info.fcr))
        assertEquals(listOf("Óptima", "<120", "<80"), data.info.globalData.tableValues.first().values)
        assertEquals(3, data.lineChartData.data.size)
    }

    @Test
    fun cooperDistancesReachTheViewModel() {
        val vm = get<MeasureUnitViewModel>()
        val data = await(vm.state) { vm.loadTestData(context) }!!
        assertEquals(listOf(2150f, 2400f), data.lineChartData.data.single().entries.map { it.y })
        assertEquals("m", data.lineChartData.data.single().unit)
    }

    @Test
    fun flexibilityTestsReachTheViewModel() {
        val vm = get<FlexibilityTestViewModel>()
        val data = await(vm.flexibilityLiveData) { vm.getMyFlexibilityTest(context) }!!
        assertEquals(listOf(21f, 25.4f), data.lineChartData.data.single().entries.map { it.y })
        assertEquals("Media", data.flexibilityTestData.legend.categories.keys.single())
    }

    @Test
    fun measurementsAreGroupedByMuscleGroupAndEachGroupCanBeShown() {
        val vm = get<MeasurementsViewModel>()
        val first = await(vm.measurementsState) { vm.getMeasurements(context) }!!
        assertEquals(listOf(92.0, 94.0), first.data.map { it.perimeter })
        assertEquals(2, first.keys.size)
        val second = await(vm.measurementsState) { vm.getMeasurementsData(context, 1) }!!
        assertEquals(listOf(71.0), second.data.map { it.perimeter })
    }

    @Test
    fun strengthTestsAreGroupedByMuscleGroupNewestFirst() {
        val vm = get<StrengthTestViewModel>()
        val data = await(vm.state) { vm.requestData(context) }!!
        assertEquals(listOf(35.0, 30.0), data.data.map { it.weight })
        assertEquals(setOf("Pecho", "Piernas"), data.keys.toSet())
        val legs = await(vm.state) { vm.onStrengthTypeChange("Piernas", context) }!!
        assertEquals("Piernas" to listOf(15f), legs.type to legs.lineData.data.first().entries.map { it.y })
    }

    @Test
    fun rockportTestsReachTheViewModel() {
        val vm = get<RockportTestViewModel>()
        val data = await(vm.result) { vm.getRockportTestData(context) }!!
        assertEquals(listOf(36.1f, 39.4f), data.lineChartData.data.single().entries.map { it.y })
    }

    @Test
    fun parqAnswersAndTheDownloadableReportsReachTheirViewModels() {
        val parq = get<ParQViewModel>()
        assertEquals(2, await(parq.downloadData) { parq.loadData() }!!.listQuestion.size)
        val microfit = get<MicrofitViewModel>()
        assertEquals("Informe Microfit", await(microfit.downloadData) { microfit.loadData() }!!.single().observation)
        val nutrition = get<NutritionalAnalysisViewModel>()
        assertEquals("Análisis nutricional", await(nutrition.downloadData) { nutrition.loadData() }!!.single().observation)
        val tracing = get<TracingViewModel>()
        assertTrue(await(tracing.downloadData) { tracing.getTracingData() }!!.single().url.endsWith("tracing-1.pdf"))
    }

    @Test
    fun weighingHistoryShowsTheChosenValue() {
        val vm = get<WeightHistoryViewModel>()
        val (type, chart) = await(vm.weightDetailsLiveData) { vm.requestWeighingHistory(null, context) }!!
        assertEquals(WeightDataDetailsType.WEIGHT, type)
        assertEquals(listOf(64.2f, 62.5f), chart.data.single().entries.map { it.y })
        val (_, muscle) = await(vm.weightDetailsLiveData) { vm.changeType(WeightDataDetailsType.MUSCLE_MASS, context) }!!
        // the first weighing has no muscle mass: no point for it
        assertEquals(listOf(1f to 44f), muscle.data.single().entries.map { it.x to it.y })
    }

    @Test
    fun theHealthGraphicsPermissionOffersTheCentresTests() = runBlocking {
        val repository = get<HealthGraphicsPermissionRepository>()
        assertTrue((repository.getHealthGraphicsPermission() as Result.Success).value.isActiveVO2)
        health.login("luis@example.com", "pass4567", index = 1) // his account at a centre without health tests
        assertFalse((repository.getHealthGraphicsPermission() as Result.Success).value.isActiveVO2)
    }

    @Test
    fun aMemberWithoutTestsGetsNoBloodPressureAndNoMeasurements() {
        health.login("luis@example.com", "pass4567")
        val pressure = get<BloodPressureTestViewModel>()
        assertNull(await(pressure.result) { pressure.loadTestData(context) })
        val measurements = get<MeasurementsViewModel>()
        assertNull(await(measurements.measurementsState) { measurements.getMeasurements(context) })
    }

    @Test
    fun aRefusedRequestPublishesNull() {
        health.server.stop()
        val vo2 = get<Vo2TestViewModel>()
        assertNull(await(vo2.vo2LiveData) { vo2.loadTestData(context) })
        val rockport = get<RockportTestViewModel>()
        assertNull(await(rockport.result) { rockport.getRockportTestData(context) })
    }
}
