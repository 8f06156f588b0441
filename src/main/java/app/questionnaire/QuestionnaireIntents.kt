/*
 * Provides one shared IntentFilter matching a single fixed broadcast action.
 */
package app.questionnaire

import android.content.IntentFilter

object QuestionnaireIntents {
    val activateButtonFinishFilter = IntentFilter("com.zalnerix.questionnaires.viewmodel.ACTIVATE_BUTTON_FINISH")
}
