/*
 * Describes one navigation step to the activity detail destination, carrying an action code, the
 * shared add-or-replace data and the chosen Activity. The navigation controller reads getActionId
 * for the route and getArguments for the Bundle. AddOrReplaceActivityDetailFragmentArgs.fromBundle
 * later unpacks that Bundle under the same three keys, so the key names must stay in step between
 * the two classes.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.api.training.addreplace.Activity
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

class ActionToAddOrReplaceActivityDetail(
    val action: Int,
    val basicData: AddOrReplaceBasicData,
    val newActivity: Activity,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_add_or_replace_activity_detail

    override fun getArguments(): Bundle {
            val bundle = Bundle()
            bundle.putInt("action", action)
            // The check tests the declared class, not the runtime object, so the branch taken is
            // fixed for the type. Parcelable wins when a type implements both, and a type with
            // neither makes every call throw.
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                bundle.putParcelable("basicData", basicData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                bundle.putSerializable("basicData", basicData as Serializable)
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Activity::class.java)) {
                bundle.putParcelable("newActivity", newActivity as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Activity::class.java)) {
                bundle.putSerializable("newActivity", newActivity as Serializable)
            } else {
                throw UnsupportedOperationException(Activity::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToAddOrReplaceActivityDetail

        if (action != other.action) return false
        if (basicData != other.basicData) return false
        if (newActivity != other.newActivity) return false

        return true
    }

    /**
     * Uses the same three fields as equals, so equal instances hash alike. For example, action 1
     * with field hashes 5 and 7 gives 1, then 31·1+5=36, then 31·36+7=1123; overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var result = action
        result = 31 * result + basicData.hashCode()
        result = 31 * result + newActivity.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionToAddOrReplaceActivityDetail(action=$action, basicData=$basicData, newActivity=$newActivity)"
    }
}
