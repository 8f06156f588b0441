package questionnaires

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

suspend fun CoroutineScope.getInductionFormData(viewModel: InductionFormViewModel) {
    withContext(Dispatchers.d) {
        viewModel.inductionQuestionnaireRepository.getInductionQuestionnaire()
    }.let { questionnaireResult ->
        when (questionnaireResult) {
            is Result.Success -> {
                val completeForm = questionnaireResult.value
                // form is assigned before formLiveData is fed, so observers can already read
                // viewModel.form.
                viewModel.form = completeForm
                viewModel.formLiveData.k(completeForm)
            }
            is Result.Failure -> {
                // On failure form stays unassigned, and null signals the error to observers.
                viewModel.formLiveData.k(null)
            }
        }
    }
}
