package diet.viewmodel

import app.DietShopChatTest
import app.repository2.DietRepository
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.DietViewData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import com.zalnerix.common.entities.api.diet.StateGenerationDiet
import dietviewmodel.LopdViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diet through DietViewModel and DietRepository against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class DietViewModelTest : DietShopChatTest() {
    private val day = "2026-12-14"

    private fun code(result: Result<Any>) = ((result as Result.Failure).error as ErrorData).code

    @Test
    fun theServersCodesPickTheRoute() {
        logIn("ana@example.com", "secret123")
        val viewModel = inject<DietViewModel>()
        val lopd = record(viewModel.lopdRequired)
        val days = record(viewModel.dietData)
        val repository = inject<DietRepository>()

        // 6006: consent first
        viewModel.getMemberDietDay(day)
        assertEquals(true, await(lopd).single())
        assertEquals(6006, code(runBlocking { repository.requestMemberDietDay(day, true, null) }))

        // consent given: the contracted diet is not generated yet (6004), which the screen shows as no diet
        val consent = inject<LopdViewModel>()
        val accepted = record(consent.lopdAccepted)
        consent.acceptLopd()
        assertEquals(true, await(accepted).single())
        assertEquals(6004, code(runBlocking { repository.requestMemberDietDay(day, true, null) }))
        viewModel.getMemberDietDay(day)
        assertNull(await(days).single())
        assertEquals(1, lopd.size)
    }

    @Test
    fun aMemberWithoutAContractGets6005() {
        logIn("luis@example.com", "pass4567", "Centro San Isidro")
        assertEquals(6005, code(runBlocking { inject<DietRepository>().requestMemberDietDay(day, true, null) }))
    }

    @Test
    fun generateChecksItsInputThenTheDayHasAMenu() {
        logIn("ana@example.com", "secret123")
        runBlocking { inject<DietRepository>().acceptLOPD() }
        val viewModel = inject<GenerateDietViewModel>()
        val states = record(viewModel.generationState)
        val form = GenerateDiet(1, "1990-05-17", 168, 64.5, 2, 1, 1)
        val wrong = listOf(form.copy(height = 90) to "height", form.copy(weight = 12.0) to "weight",
                form.copy(birthdate = "2999-01-01") to "birthdate", form.copy(activityLevel = 5) to "activityLevel",
                form.copy(goal = 0) to "goal", form.copy(workShift = 3) to "workShift", form.copy(gender = 2) to "gender")
        wrong.forEachIndexed { i, (answers, field) ->
            viewModel.requestDietGeneration(answers)
            val state = await(states, i + 1)[i]!!
            assertEquals(false to 6010, state.ok to state.code)
            assertTrue(state.msg, state.msg!!.endsWith(field))
        }

        viewModel.requestDietGeneration(form)
        assertEquals(StateGenerationDiet(true), await(states, wrong.size + 1).last())
        val menu = ((runBlocking { inject<DietRepository>().requestMemberDietDay(day, true, null) } as Result.Success).value as DietViewData).menuDiet!!
        assertTrue(menu.workoutDiet.kcalsObjetive > 1000)
        assertEquals(5, menu.restDiet.intakes.size)
    }

    @Test
    fun anIntakeIsSwappedAndMarkedEaten() {
        logIn("luis@example.com", "pass4567")
        val viewModel = inject<DietViewModel>()
        val days = record(viewModel.dietData)
        val swaps = record(viewModel.intakeUpdate)
        val validations = record(viewModel.intakeValidation)
        viewModel.getMemberDietDay(day)
        val lunch = await(days).single()!!.menuDiet!!.workoutDiet.intakes[2]

        viewModel.chooseOtherIntake(2, true)
        val (index, swapped) = await(swaps).single()!!
        assertEquals(2, index)
        assertNotEquals(lunch.name, swapped.name)
        assertEquals(lunch.proteins to lunch.fats, swapped.proteins to swapped.fats)

        viewModel.validateIntake(0, true, true)
        assertEquals(true to 0, await(validations).single())
        viewModel.getMemberDietDay(day)
        val workout = await(days, 2)[1]!!.menuDiet!!.workoutDiet
        assertEquals(listOf(true, false, false, false, false), workout.intakes.map { it.isValidated })
        assertEquals(swapped.name, workout.intakes[2].name)
        assertEquals(workout.intakes[0].kcals.toDouble(), workout.kcalsCompleted, 0.0)

        viewModel.validateIntake(7, true, true)
        assertEquals(false to 7, await(validations, 2)[1])
    }
}
