package questionnaires

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import questionnaire.QuestionnaireRepository
import app.result.Result

class QuestionnaireViewModel(
    private val repository: QuestionnaireRepository,
    private val formLiveData: MutableLiveData<FormMapper.CompleteForm?>,
    private val validLiveData: SingleLiveEvent<Boolean>,
    private val submitLiveData: SingleLiveEvent<Boolean>
) : ViewModel() {
    /**
     * Assigned only after a successful load; calling saveForm before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var form: FormMapper.CompleteForm

    //If it is completed the saveForm is replaced by updateForm and is required the paged index
    private var pageIndex = 0

    fun requestQuestionnaire(questionnaireId: Int, completed: Boolean) {
        viewModelScope.launch {
            val questionnaire = withContext(Dispatchers.IO) {
                repository.getNormalQuestionnaire(questionnaireId)
            }
            when (questionnaire) {
                is Result.Success -> {
                    if (!completed) {
                        form = questionnaire.data
                        formLiveData.value = form
                    } else {
                        // Answers are fetched only after the questionnaire itself loaded, so a
                        // failure in either request posts null.
                        val questionnaireResult = withContext(Dispatchers.IO) {
                            repository.getAnswersQuestionnaire(questionnaireId)
                        }
                        when (questionnaireResult) {
                            is Result.Success -> {
                                // The id of the stored answers becomes the index passed to
                                // updateNormalQuestionnaire.
                                pageIndex = questionnaireResult.data.id
                                form = FormMapper.addAnswers(questionnaire.data, questionnaireResult.data)
                                // Marks the form so saveForm takes the update path instead of a
                                // new save.
                                form.isCompleted = completed
                                formLiveData.value = form
                            }
                            is Result.Failure -> {
                                formLiveData.value = null
                            }
                        }
                    }
                }
                is Result.Failure -> {
                    formLiveData.value = null
                }
            }
        }
    }

    fun saveForm(questionnaireId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The choice follows the form's own flag, not the completed argument given when
                // loading.
                if (form.isCompleted) {
                    val updateResultNormalForm = FormMapper.getUpdateResultNormalForm(form)
                    repository.updateNormalQuestionnaire(questionnaireId,updateResultNormalForm,pageIndex)
                } else {
                    val resultNormalForm = FormMapper.getResultNormalForm(form)
                    // A first save always sends 0 as the index.
                    repository.saveNormalQuestionnaire(questionnaireId, resultNormalForm, 0)
                }
            }
            // Observers get true only on Success; any failure posts false.
            submitLiveData.value = result is Result.Success
        }
    }
}
