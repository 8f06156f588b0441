/*
 * Loads a normal questionnaire by id and saves the user's answers back. When the questionnaire was
 * already completed, requestQuestionnaire also fetches the stored answers, merges them and keeps
 * their id in pageIndex. saveForm later reads form.isCompleted to choose between updating that
 * answer set and saving a new one. Results reach the UI through formLiveData (null on any
 * failure), validLiveData via CheckFormReceiver, and submitLiveData.
 */
package questionnaires

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import questionnaire.QuestionnaireRepository
import app.tasks.SingleLiveEvent

class QuestionnaireViewModel internal constructor(
    private val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {

    val formLiveData = SingleLiveEvent<FormMapper.CompleteForm?>()
    val validLiveData = SingleLiveEvent<Boolean>()
    val submitLiveData = SingleLiveEvent<Boolean?>()

    //If it is completed the saveForm is replaced by updateForm and is required the paged index
    var pageIndex = 0

    lateinit var form: FormMapper.CompleteForm

    val checkReceiver by lazy {
        CheckFormReceiver(this)
    }

    fun requestQuestionnaire(questionnaireId: Int, completed: Boolean) {
        viewModelScope.launch {
            val questionnaire = withContext(Dispatchers.IO) {
                questionnaireRepository.getNormalQuestionnaire(questionnaireId)
            }
            when (questionnaire) {
                is Result.Success -> {
                    if (!completed) {
                        form = questionnaire.data
                        formLiveData.value = form
                    } else {
                        // This second request runs only after the questionnaire has loaded; if it
                        // fails, the loaded questionnaire is discarded and null is emitted.
                        val questionnaireResult = withContext(Dispatchers.IO) {
                            questionnaireRepository.getAnswersQuestionnaire(questionnaireId)
                        }
                        when (questionnaireResult) {
                            is Result.Success -> {
                                // The answer set's id is kept for saveForm, which passes it to
                                // updateNormalQuestionnaire.
                                pageIndex = questionnaireResult.data.id
                                form = FormMapper.addAnswers(questionnaire.data, questionnaireResult.data)
                                // Marks the merged form so that saveForm takes the update branch.
                                form.isCompleted = completed
                                formLiveData.value = form
                            }
                            else -> {
                                formLiveData.value = null
                            }
                        }
                    }
                }
                else -> {
                    formLiveData.value = null
                }
            }
        }
    }

    fun saveForm(questionnaireId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // The mapping and the repository call both run on IO, and the branch follows
                // isCompleted as set in requestQuestionnaire.
                if (form.isCompleted) {
                    val updateResultNormalForm = FormMapper.getUpdateResultNormalForm(form)
                    questionnaireRepository.updateNormalQuestionnaire(questionnaireId,updateResultNormalForm,pageIndex)
                } else {
                    val resultNormalForm = FormMapper.getResultNormalForm(form)
                    questionnaireRepository.saveNormalQuestionnaire(questionnaireId, resultNormalForm, 0)
                }
            }
            // Any result other than Success, failure included, posts false.
            submitLiveData.value = result is Result.Success
        }
    }
}
