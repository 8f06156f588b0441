/*
 * Broadcast receiver that, on any intent, reruns FormMapper.checkQuestionsForm on the
 * QuestionnaireViewModel's current form and publishes the outcome to validLiveData.
 */
package questionnaires

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class CheckFormReceiver internal constructor(
    private val viewModel: QuestionnaireViewModel
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        viewModel.validLiveData.setValue(
            FormMapper.checkQuestionsForm(viewModel.form)
        )
    }
}
