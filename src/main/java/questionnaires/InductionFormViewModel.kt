/*
 * Holds the induction form's state. Each action launches one extension function in viewModelScope,
 * and that function reaches the repositories through this view model and answers through its
 * LiveData fields.
 */
package questionnaires

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.zalnerix.common.entities.api.onboarding.OnBoardingTaskList
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import app.bravevan.BraveVanRepository
import permissions.CheckPropertyPermissionRepository
import app.prefs.BraveVanPreferences
import questionnaire.InductionQuestionnaireRepository
import app.tasks.SingleLiveEvent

class InductionFormViewModel internal constructor(
    private val braveVanPreferences: BraveVanPreferences,
    val checkPropertyPermissionRepository: CheckPropertyPermissionRepository,
    val inductionQuestionnaireRepository: InductionQuestionnaireRepository,
    val braveVanRepository: BraveVanRepository,
) : ViewModel() {

    val formLiveData = SingleLiveEvent<FormMapper.CompleteForm?>()
    val formValidLiveData = MutableLiveData<Boolean>()
    val submitResultLiveData = SingleLiveEvent<Boolean?>()
    val assistantActionsLiveData = SingleLiveEvent<OnBoardingTaskList?>()

    /**
     * Assigned by getInductionFormData after a successful load. Reading it before any assignment,
     * as sendForm or a receiver broadcast would, throws UninitializedPropertyAccessException.
     */
    lateinit var form: FormMapper.CompleteForm

    /**
     * Created on first access and then reused, so every caller gets the same receiver bound to
     * this view model.
     */
    val checkReceiver by lazy {
        CheckQuestionsReceiver(this)
    }

    /** The form starts as not valid: Finish waits for CheckQuestionsReceiver's answer. */
    fun resetAssistantStatus() {
        formValidLiveData.value = false
    }

    fun requestForm() {
        // Inside launch, this is the coroutine scope, so the view model is passed explicitly as
        // the extension function's argument.
        viewModelScope.launch { this.getInductionFormData(this@InductionFormViewModel) }
    }

    fun sendForm() {
        viewModelScope.launch { this.sendInductionForm(this@InductionFormViewModel) }
    }

    fun cancelAssistant() {
        viewModelScope.launch { this.cancelAssistant(this@InductionFormViewModel) }
    }

    fun requestBraveVanActions() {
        viewModelScope.launch { this.requestBraveVanActions(this@InductionFormViewModel) }
    }
}
