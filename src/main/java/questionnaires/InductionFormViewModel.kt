package questionnaires

import androidx.lifecycle.ViewModel
import androidx.lifecycle.s_2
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
    val formValidLiveData = s_2<Boolean>()
    /**
     * Receives the result of sendInductionForm, and false from cancelAssistant.
     */
    val submitResultLiveData = SingleLiveEvent<Boolean?>()
    val assistantActionsLiveData = SingleLiveEvent<OnBoardingTaskList?>()

    /**
     * Assigned by getInductionFormData on success. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var form: FormMapper.CompleteForm

    /**
     * Built on first access and then reused, so registering and unregistering see the same
     * receiver instance.
     */
    val checkReceiver by lazy {
        CheckQuestionsReceiver(this)
    }
}
