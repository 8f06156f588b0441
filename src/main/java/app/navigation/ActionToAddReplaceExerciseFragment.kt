/*
 * Builds the arguments for the navigation action to the add-or-replace exercise screen. It puts
 * the Int action and an AddOrReplaceBasicData value into a Bundle under keys named after the
 * properties.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddReplaceExerciseFragment(
    val action: Int,
    val basicData: AddOrReplaceBasicData
) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_add_replace_exercise_fragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("action", this.action)
            // The type check chooses how basicData is stored: as a Parcelable if it can be,
            // otherwise as a Serializable. A class that is neither makes getArguments throw.
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putParcelable("basicData", this.basicData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putSerializable("basicData", this.basicData as Serializable)
            } else {
                throw java.lang.UnsupportedOperationException(AddOrReplaceBasicData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
