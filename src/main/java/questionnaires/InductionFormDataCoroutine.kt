/*
 * Loads the induction questionnaire on the IO dispatcher; on Success it stores the form in the
 * view model and emits it, and any other result emits null.
 */
package questionnaires

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

suspend fun CoroutineScope.getInductionFormData(viewModel: InductionFormViewModel) {
    withContext(Dispatchers.IO) {
        viewModel.inductionQuestionnaireRepository.getInductionQuestionnaire()
    }.let { questionnaireResult ->
        when (questionnaireResult) {
            is Result.Success -> {
                val completeForm = questionnaireResult.value
                // Assigning form here is what lets sendInductionForm and CheckQuestionsReceiver
                // read the lateinit property later.
                viewModel.form = completeForm
                viewModel.formLiveData.setValue(completeForm)
            }
            else -> {
                viewModel.formLiveData.setValue(null)
            }
        }
    }
}
