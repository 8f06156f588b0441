/*
 * Tests the health-test view models against seeded server data. Each test gets a view model and
 * calls await with the LiveData to watch and the load to start; await returns the next value
 * published, which is null when a load yields nothing. logIn switches to a member with other data,
 * and stopping the server makes every request fail.
 */
package app.healthtest.viewmodel

import android.content.Context
import app.health.HealthGraphicsPermissionRepository
import app.ScreenTest
import com.zalnerix.common.entities.uimodel.health.weight.WeightDataDetailsType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import app.result.Result
import org.junit.Assert.assertFalse
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The health tests' groups and values chosen, and who gets none, through their view models (their screen test shows each one's results). */
@RunWith(RobolectricTestRunner::class)
class HealthTestViewModelsTest : ScreenTest() {
    /**
     * The Robolectric application is the Context that the load calls take.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun measurementsAreGroupedByMuscleGroupAndEachGroupCanBeShown() {
        val vm = get<MeasurementsViewModel>()
        // The first load shows the default group, with perimeters 92 then 94, and offers two group
        // keys.
        val first = await(vm.measurementsState) { vm.getMeasurements(context) }!!
        assertEquals(listOf(92.0, 94.0), first.data.map { it.perimeter })
        assertEquals(2, first.keys.size)
        // Asking for group 1 replaces the data with that group's single measurement of 71.
        val second = await(vm.measurementsState) { vm.getMeasurementsData(context, 1) }!!
        assertEquals(listOf(71.0), second.data.map { it.perimeter })
    }

    @Test
    fun strengthTestsAreGroupedByMuscleGroupNewestFirst() {
        val vm = get<StrengthTestViewModel>()
        // Newest first: 35 comes before 30. Both muscle groups are offered as keys.
        val data = await(vm.state) { vm.requestData(context) }!!
        assertEquals(listOf(35.0, 30.0), data.data.map { it.weight })
        assertEquals(setOf("Pecho", "Piernas"), data.keys.toSet())
        // Switching to legs publishes a chart whose first data set holds a single point, 15.
        val legs = await(vm.state) { vm.onStrengthTypeChange("Piernas", context) }!!
        assertEquals("Piernas" to listOf(15f), legs.type to legs.lineData.data.first().entries.map { it.y })
    }

    @Test
    fun weighingHistoryShowsTheChosenValue() {
        val vm = get<WeightHistoryViewModel>()
        // With no filter (null), the history opens on WEIGHT and its single data set has two
        // points, 64.2 then 62.5.
        val (type, chart) = await(vm.weightDetailsLiveData) { vm.requestWeighingHistory(null, context) }!!
        assertEquals(WeightDataDetailsType.WEIGHT, type)
        assertEquals(listOf(64.2f, 62.5f), chart.data.single().entries.map { it.y })
        // The same LiveData then carries the muscle-mass chart, paired with its type.
        val (_, muscle) = await(vm.weightDetailsLiveData) { vm.changeType(WeightDataDetailsType.MUSCLE_MASS, context) }!!
        // the first weighing has no muscle mass: no point for it
        assertEquals(listOf(1f to 44f), muscle.data.single().entries.map { it.x to it.y })
    }

    @Test
    fun theCentresWeighingCannotBeDeleted() {
        val vm = get<WeightHistoryViewModel>()
        await(vm.weightDetailsLiveData) { vm.requestWeighingHistory(null, context) }
        // weightUnits is filled by the history load above, so that load must come first.
        val centre = vm.weightUnits.first()
        // await returns the loading flag's next value, false once the delete request ends. The
        // reload below shows that the entry is still there.
        assertFalse(await(vm.loadingLiveData) { vm.removeWeighingHistoryRegistry(centre.id) }!!)
        await(vm.weightDetailsLiveData) { vm.requestWeighingHistory(null, context) }
        assertTrue(vm.weightUnits.any { it.id == centre.id })
    }

    @Test
    fun theHealthGraphicsPermissionOffersTheCentresTests() = runBlocking {
        val repository = get<HealthGraphicsPermissionRepository>()
        // The default member's centre offers VO2. The cast to Success makes a failed request fail
        // the test.
        assertTrue((repository.getHealthGraphicsPermission() as Result.Success).value.isActiveVO2)
        logIn("luis@example.com", "pass4567", 1) // his account at a centre without health tests
        assertFalse((repository.getHealthGraphicsPermission() as Result.Success).value.isActiveVO2)
    }

    @Test
    fun aMemberWithoutTestsGetsNoBloodPressureAndNoMeasurements() {
        // luis has no blood-pressure or measurement records, so both loads publish null instead of
        // an empty result.
        logIn("luis@example.com", "pass4567")
        val pressure = get<BloodPressureTestViewModel>()
        assertNull(await(pressure.result) { pressure.loadTestData(context) })
        val measurements = get<MeasurementsViewModel>()
        assertNull(await(measurements.measurementsState) { measurements.getMeasurements(context) })
    }

    @Test
    fun aRefusedRequestPublishesNull() {
        // With the server stopped, every request fails and each view model publishes null instead
        // of an error value.
        server.stop()
        val vo2 = get<Vo2TestViewModel>()
        assertNull(await(vo2.vo2LiveData) { vo2.loadTestData(context) })
        val rockport = get<RockportTestViewModel>()
        assertNull(await(rockport.result) { rockport.getRockportTestData(context) })
    }
}
