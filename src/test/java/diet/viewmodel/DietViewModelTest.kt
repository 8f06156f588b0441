/*
 * Checks the diet's server-side rules through DietRepository and the view models, using objects
 * taken from the test's get(). The await helper runs the given call and returns what the LiveData
 * emits next, so each request is paired with the state it produced. Each test logs in first,
 * because the responses depend on which member is logged in.
 */
package diet.viewmodel

import app.OnlineTest
import app.repository2.DietRepository
import app.result.Result
import com.zalnerix.common.entities.api.ErrorData
import com.zalnerix.common.entities.api.diet.GenerateDiet
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The diet's rules through DietViewModel and DietRepository against stubs/server (its screen tests walk consent, generation and a day). */
@RunWith(RobolectricTestRunner::class)
class DietViewModelTest : OnlineTest() {
    /**
     * A fixed day string in ISO yyyy-MM-dd form, used for every day request.
     */
    private val day = "2026-12-14"

    @Test
    fun aMemberWithoutAContractGets6005() {
        logIn("luis@example.com", "pass4567", 1)
        val result = runBlocking { get<DietRepository>().requestMemberDietDay(day, true, null) }
        // The casts throw if the call succeeds or fails with anything other than ErrorData, so
        // only failure code 6005 passes.
        assertEquals(6005, ((result as Result.Failure).error as ErrorData).code)
    }

    @Test
    fun generateRefusesEachAnswerOutOfItsRange() {
        logIn()
        runBlocking { get<DietRepository>().acceptLOPD() }
        val viewModel = get<GenerateDietViewModel>()
        // One valid form. Every entry in wrong copies it and breaks exactly one field, so each
        // refusal can be traced to that field.
        val form = GenerateDiet(1, "1990-05-17", 168, 64.5, 2, 1, 1)
        val wrong = listOf(form.copy(height = 90) to "height", form.copy(weight = 12.0) to "weight",
                form.copy(birthdate = "2999-01-01") to "birthdate", form.copy(activityLevel = 5) to "activityLevel",
                form.copy(goal = 0) to "goal", form.copy(workShift = 3) to "workShift", form.copy(gender = 2) to "gender")
        for ((answers, field) in wrong) {
            // The same view model is reused for every case, and each await returns the state
            // emitted for that particular request.
            val state = await(viewModel.generationState) { viewModel.requestDietGeneration(answers) }!!
            assertEquals(false to 6010, state.ok to state.code)
            // The message has to end with the name of the broken field, and passing msg as the
            // assertion message shows it whenever the check fails.
            assertTrue(state.msg, state.msg!!.endsWith(field))
        }
    }

    @Test
    fun anIntakeIsSwappedForOneOfTheSameNutrientsAndAnUnknownOneIsNotMarkedEaten() {
        logIn("luis@example.com", "pass4567")
        val viewModel = get<DietViewModel>()
        // Index 2 in the workout day's intakes is the one that gets swapped.
        val lunch = await(viewModel.dietData) { viewModel.getMemberDietDay(day) }!!.menuDiet!!.workoutDiet.intakes[2]
        val (index, swapped) = await(viewModel.intakeUpdate) { viewModel.chooseOtherIntake(2, true) }!!
        assertEquals(2, index)
        assertNotEquals(lunch.name, swapped.name)
        // A replacement must keep the same proteins and fats; the carbohydrates are not compared.
        assertEquals(lunch.proteins to lunch.fats, swapped.proteins to swapped.fats)
        // Reloading the day shows that the swap was kept, not merely emitted.
        val held = await(viewModel.dietData) { viewModel.getMemberDietDay(day) }!!.menuDiet!!.workoutDiet
        assertEquals(swapped.name, held.intakes[2].name)

        // Validating intake 7 emits the pair false and 7, meaning the intake is not marked eaten
        // and its index is echoed back.
        assertEquals(false to 7, await(viewModel.intakeValidation) { viewModel.validateIntake(7, true, true) })
    }
}
