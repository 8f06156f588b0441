/*
 * Rebuilds the questionnaire screen's argument from a Bundle and enforces that it is present and
 * non-null. It is the reading side of the "questionnaireSelected" key that
 * ActionToQuestionnaireFragment writes.
 */
package app.questionnaire.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.clicks.BundleUtils
import com.zalnerix.common.entities.api.questionnaire.StateQuestionnaireItem
import java.io.Serializable

data class QuestionnaireFragmentArgs(
        val questionnaireSelected: StateQuestionnaireItem
) : NavArgs {
    companion object {
        
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionnaireFragmentArgs {
            // When BundleUtils.hasBundleKey returns false, the method fails here and never reads
            // the bundle.
            if (!BundleUtils.hasBundleKey(bundle, "bundle", QuestionnaireFragmentArgs::class.java, "questionnaireSelected")) {
                throw IllegalArgumentException("Required argument \"questionnaireSelected\" is missing and does not have an android:defaultValue")
            }
            // Both branches read the value with the same nullable cast, so a stored value of
            // another type throws ClassCastException. Because the tests use the class, the else
            // branch is taken only if StateQuestionnaireItem implements neither interface.
            val builderBundleParse  = when {
                Parcelable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java) -> {
                    bundle.get("questionnaireSelected") as StateQuestionnaireItem?
                }
                Serializable::class.java.isAssignableFrom(StateQuestionnaireItem::class.java) -> {
                    bundle.get("questionnaireSelected")  as StateQuestionnaireItem?
                }
                else -> {
                    throw UnsupportedOperationException(
                        StateQuestionnaireItem::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            }
            // A key that is present but maps to null is rejected here. As a result, a returned
            // QuestionnaireFragmentArgs always holds a non-null item.
            val builderBundle = builderBundleParse ?: throw IllegalArgumentException("Argument \"questionnaireSelected\" is marked as non-null but was passed a null value.")
            return QuestionnaireFragmentArgs(builderBundle)
        }
    }
    
}
