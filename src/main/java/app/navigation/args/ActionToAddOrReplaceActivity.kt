/*
 * Describes one navigation action that carries an Int under "action" and an AddOrReplaceBasicData
 * under "basicData". Every call to getArguments builds a new Bundle from the two properties, and
 * only these key strings link the values to whatever reads them at the destination.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.training.AddOrReplaceBasicData
import java.io.Serializable

data class ActionToAddOrReplaceActivity(val action: Int, val basicData: AddOrReplaceBasicData) : NavDirections {
    override fun getActionId(): Int = R.id.action_to_add_or_replace_activity
    override fun getArguments(): Bundle {
            val result = Bundle()
            result.putInt("action", action)
            // The check looks at the declared class, not the value. Parcelable wins when the type
            // implements both interfaces, Serializable is the fallback, and a type with neither
            // throws only when getArguments runs, not when the action is constructed.
            if (Parcelable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putParcelable("basicData", basicData)
            } else if (Serializable::class.java.isAssignableFrom(AddOrReplaceBasicData::class.java)) {
                result.putSerializable("basicData", basicData as Serializable)
            } else {
                throw UnsupportedOperationException(AddOrReplaceBasicData::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
