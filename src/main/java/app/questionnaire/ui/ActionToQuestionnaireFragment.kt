/*
 * Defines a navigation action that passes the chosen StateQuestionnaireItem to the questionnaire
 * screen under the action id action_to_questionnaire_fragment.
 * QuestionnaireFragmentArgs.fromBundle reads the argument back on the other side.
 */
package app.questionnaire.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import java.io.Serializable

data class ActionToQuestionnaireFragment(val questionnaireSelected: StateQuestionnaireItem) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_questionnaire_fragment

    override fun getArguments(): Bundle {
            val result = Bundle()

            // The branch depends only on what StateQuestionnaireItem implements, so it never
            // changes between calls. The key "questionnaireSelected" must match the key
            // QuestionnaireFragmentArgs.fromBundle reads.
            when {
                Parcelable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java) -> {
                    result.putParcelable(
                        "questionnaireSelected",
                        questionnaireSelected as Parcelable
                    )
                }
                Serializable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java) -> {
                    result.putSerializable(
                        "questionnaireSelected",
                        questionnaireSelected as Serializable
                    )
                }
                else -> {
                    // Thrown on every call if the item type is neither Parcelable nor
                    // Serializable. Nothing is written to the bundle in that case.
                    throw UnsupportedOperationException(
                        StateQuestionnaireItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }

            return result
        }
}
