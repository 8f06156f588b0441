/*
 * Fetches the logged-in user's questionnaires off the main thread and publishes them, newest
 * completion first, through questionnairesState. Any non-success result publishes an empty
 * StateQuestionnaire, so observers cannot tell a failed load from no data.
 */
package questionnaires

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.LoginRepository
import app.tasks.SingleLiveEvent
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaire
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import questionnaire.QuestionnaireRepository
import app.result.Result

class SelectQuestionnairesViewModel(
    private val loginRepository: LoginRepository,
    private val questionnaireRepository: QuestionnaireRepository
) : ViewModel() {
    val questionnairesState = SingleLiveEvent<StateQuestionnaire>()

    fun requestListQuestionnaires(){
        viewModelScope.launch {
            // Both the user id lookup and the repository call run on the IO dispatcher, and the
            // state is set after control returns to viewModelScope's main dispatcher.
            val result = withContext(Dispatchers.IO){
                questionnaireRepository.getAllQuestionnaire(loginRepository.getUserId())
            }
            when(result){
                is Result.Success ->{
                    //When the data is received, sort the list by completion date, newest first
                    val list = StateQuestionnaire()
                    // If completedOn is nullable, compareBy ranks null lowest, so after reversed
                    // those items end up last.
                    list.addAll(result.data.sortedWith(compareBy<StateQuestionnaireItem> { it.completedOn }.reversed()))
                    questionnairesState.value = list
                }
                else ->{
                    questionnairesState.value = StateQuestionnaire()
                }
            }
        }
    }
}
