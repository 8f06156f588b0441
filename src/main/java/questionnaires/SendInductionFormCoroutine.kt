/*
 * Builds the induction result from the current form's pages, sends it through the repository on
 * IO, then posts to submitResultLiveData whether the call returned Success.
 */
package questionnaires

import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

suspend fun CoroutineScope.sendInductionForm(viewModel: InductionFormViewModel) {
    val resultInductionForm = FormMapper.getResultInductionForm(viewModel.form.pages)

    withContext(Dispatchers.IO) {
        viewModel.inductionQuestionnaireRepository.setInductionQuestionnaire(resultInductionForm)
    }.let { result ->
        viewModel.submitResultLiveData.setValue(result is Result.Success)
    }
}
