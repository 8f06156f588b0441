package questionnaires

import app.DietShopChatTest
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
class QuestionnaireViewModelTest : DietShopChatTest() {

    private fun FormMapper.CompleteForm.question(id: Int) = pages.flatMap { it.questions }.first { it.idQuestion == id }

    private fun list(): StateQuestionnaire {
        val viewModel = inject<SelectQuestionnairesViewModel>()
        val lists = record(viewModel.questionnairesState)
        viewModel.requestListQuestionnaires()
        return await(lists).single()!!
    }

    private fun open(completed: Boolean): Pair<QuestionnaireViewModel, FormMapper.CompleteForm> {
        val viewModel = inject<QuestionnaireViewModel>()
        val forms = record(viewModel.formLiveData)
        viewModel.requestQuestionnaire(1, completed)
        return viewModel to await(forms).single()!!
    }

    private fun submit(viewModel: QuestionnaireViewModel): Boolean? {
        val results = record(viewModel.submitLiveData)
        viewModel.saveForm(1)
        return await(results).single()
    }

    @Test
    fun aQuestionnaireIsSavedAndReadBack() {
        logIn("ana@example.com", "secret123")
        assertEquals(listOf(1 to null, 2 to null), list().map { it.idQuestionnaire to it.completedOn })

        val (viewModel, form) = open(false)
        val valid = record(viewModel.validLiveData)
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        form.question(11).result = arrayListOf(FormResponse(112))
        form.question(13).result = arrayListOf(FormResponse(131), FormResponse(133))
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        assertEquals(listOf(false, true), valid)
        assertEquals(true, submit(viewModel))

        val completed = list().first { it.idQuestionnaire == 1 }
        assertNotNull(completed.completedOn)
        val (again, answered) = open(true)
        assertTrue(answered.isCompleted)
        assertEquals(listOf(112), answered.question(11).result!!.map { it.idOption })
        assertEquals(listOf(131, 133), answered.question(13).result!!.map { it.idOption })

        // an update sends only the changed question: dinner is dropped
        answered.question(13).apply { result!![1].isDeleted = true; update = true }
        assertEquals(true, submit(again))
        assertEquals(listOf(131), open(true).second.question(13).result!!.map { it.idOption })
    }

    @Test
    fun anAnswerSetMissingARequiredQuestionIsRefused() {
        logIn("ana@example.com", "secret123")
        val (viewModel, form) = open(false)
        form.question(11).result = arrayListOf(FormResponse(112))
        assertEquals(false, submit(viewModel))
        assertNull(list().first { it.idQuestionnaire == 1 }.completedOn)
    }

    @Test
    fun theInductionFormIsCheckedAndSent() {
        logIn("ana@example.com", "secret123")
        val viewModel = inject<InductionFormViewModel>()
        val forms = record(viewModel.formLiveData)
        val valid = record(viewModel.formValidLiveData)
        val sent = record(viewModel.submitResultLiveData)
        viewModel.requestForm()
        val form = await(forms).single()!!
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        form.question(1001).result = arrayListOf(FormResponse(10012, comment = FormMapper.CommentResponse("Para correr mejor")))
        form.question(1002).result = arrayListOf(FormResponse(10022))
        viewModel.checkReceiver.onReceive(RuntimeEnvironment.getApplication(), null)
        assertEquals(listOf(false, true), valid)
        viewModel.sendForm()
        assertEquals(true, await(sent).single())

        // the server refuses an induction form that misses a required question
        form.question(1002).result = null
        assertTrue(runBlocking { inject<InductionQuestionnaireRepository>().setInductionQuestionnaire(FormMapper.getResultInductionForm(form.pages)) } is Result.Failure)
    }
}
