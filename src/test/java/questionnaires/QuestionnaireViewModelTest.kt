/*
 * Saves questionnaires through their view models against stubs/server and reads them back. The
 * helpers open questionnaire 1, with a flag for completed, and submit it via await, which returns
 * the LiveData value emitted for the call. Answers are set by writing each question's result
 * directly on the loaded form. Validation is triggered by calling checkReceiver.onReceive, and
 * record collects every emitted validity value in order.
 */
package questionnaires

import app.ScreenTest
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper.FormResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import questionnaire.InductionQuestionnaireRepository
import app.result.Result

/** The questionnaires through their view models and repositories against stubs/server. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireViewModelTest : ScreenTest() {

    /**
     * Searches all pages for a question id; first throws NoSuchElementException when the id is on
     * no page.
     */
    private fun FormMapper.CompleteForm.question(id: Int) = pages.flatMap { it.questions }.first { it.idQuestion == id }

    private fun list(): StateQuestionnaire {
        val viewModel = get<SelectQuestionnairesViewModel>()
        return await(viewModel.questionnairesState) { viewModel.requestListQuestionnaires() }!!
    }

    private fun open(completed: Boolean): Pair<QuestionnaireViewModel, FormMapper.CompleteForm> {
        val viewModel = get<QuestionnaireViewModel>()
        // The completed flag decides whether the form comes back with saved answers, as the
        // read-back in the first test relies on.
        return viewModel to await(viewModel.formLiveData) { viewModel.requestQuestionnaire(1, completed) }!!
    }

    private fun submit(viewModel: QuestionnaireViewModel) = await(viewModel.submitLiveData) { viewModel.saveForm(1) }

    @Test
    fun aQuestionnaireIsSavedAndReadBack() {
        // Both questionnaires start with no completion date.
        assertEquals(listOf(1 to null, 2 to null), list().map { it.idQuestionnaire to it.completedOn })

        val (viewModel, form) = open(false)
        val valid = record(viewModel.validLiveData)
        // The first check runs before anything is answered, and the second after questions 11 and
        // 13 are set, so validity goes from false to true.
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        form.question(11).result = arrayListOf(FormResponse(112))
        form.question(13).result = arrayListOf(FormResponse(131), FormResponse(133))
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        // record kept both emissions, which shows the check reports each state rather than only
        // the last one.
        assertEquals(listOf(false, true), valid)
        assertEquals(true, submit(viewModel))

        val completed = list().first { it.idQuestionnaire == 1 }
        assertNotNull(completed.completedOn)
        val (again, answered) = open(true)
        assertTrue(answered.isCompleted)
        // Each saved answer is read back by its option id: one option for question 11 and two for
        // 13.
        assertEquals(listOf(112), answered.question(11).result!!.map { it.idOption })
        assertEquals(listOf(131, 133), answered.question(13).result!!.map { it.idOption })

        // an update sends only the changed question: dinner is dropped
        answered.question(13).apply { result!![1].isDeleted = true; update = true }
        assertEquals(true, submit(again))
        assertEquals(listOf(131), open(true).second.question(13).result!!.map { it.idOption })
    }

    @Test
    fun anAnswerSetMissingARequiredQuestionIsRefused() {
        val (viewModel, form) = open(false)
        form.question(11).result = arrayListOf(FormResponse(112))
        // Only question 11 is answered, so saving fails, and the list afterwards still has no
        // completion date.
        assertEquals(false, submit(viewModel))
        assertNull(list().first { it.idQuestionnaire == 1 }.completedOn)
    }

    @Test
    fun anInductionFormMissingARequiredAnswerIsRefused() {
        val viewModel = get<InductionFormViewModel>()
        val form = await(viewModel.formLiveData) { viewModel.requestForm() }!!
        form.question(1001).result = arrayListOf(FormResponse(10012))
        // The form's pages are converted with getResultInductionForm and sent through the
        // repository, which must return a Failure when only question 1001 is answered.
        assertTrue(runBlocking { get<InductionQuestionnaireRepository>().setInductionQuestionnaire(FormMapper.getResultInductionForm(form.pages)) } is Result.Failure)
    }
}
