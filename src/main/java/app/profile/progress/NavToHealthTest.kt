/*
 * Builds the bundle for the health-test navigation action, holding one non-null
 * HealthTestArguments under the key healthTestArguments.
 */
package app.profile.progress

import android.os.Bundle
import android.os.Parcelable

import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments

import java.io.Serializable

import androidx.navigation.NavDirections

data class NavToHealthTest(
            val healthTestArguments: HealthTestArguments
    ) : NavDirections {
        /**
         * Exposed as a plain Java field and returned by getActionId.
         */
        @JvmField val actionId = R.id.nav_to_health_test
        override fun getActionId(): Int = actionId
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is tried before Serializable; a class that is neither makes getArguments
            // throw UnsupportedOperationException when navigating, instead of dropping the
            // argument.
            if (Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
                result.putParcelable("healthTestArguments", this@NavToHealthTest.healthTestArguments as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java)) {
                result.putSerializable("healthTestArguments", this@NavToHealthTest.healthTestArguments as Serializable)
            } else {
                throw UnsupportedOperationException(HealthTestArguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
