package questionnaires

import androidx.lifecycle.ViewModel
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper
import questionnaire.QuestionnaireRepository
import app.tasks.SingleLiveEvent

class QuestionnaireViewModel internal constructor(
    private val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {

    val formLiveData = SingleLiveEvent<FormMapper.CompleteForm?>()
    val validLiveData = SingleLiveEvent<Boolean>()
    val submitLiveData = SingleLiveEvent<Boolean?>()

    /**
     * Starts at the first page.
     */
    var pageIndex = 0

    /**
     * Any access before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var form: FormMapper.CompleteForm

    /**
     * Built once on first access, so the same receiver is registered and unregistered.
     */
    val checkReceiver by lazy {
        CheckFormReceiver(this)
    }
}
