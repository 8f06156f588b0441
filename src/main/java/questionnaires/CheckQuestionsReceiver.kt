/*
 * Broadcast receiver that, on any intent, reruns FormMapper.checkQuestionsForm on the induction
 * view model's form and publishes the outcome to formValidLiveData.
 */
package questionnaires

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnerix.common.entities.uimodel.questionnaires.FormMapper

class CheckQuestionsReceiver internal constructor(
    private val viewModel : InductionFormViewModel
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        viewModel.formValidLiveData.setValue(
            FormMapper.checkQuestionsForm(viewModel.form)
        )
    }
}
