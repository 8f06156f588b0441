/*
 * Wraps the required, non-null HealthTestArguments for equality and printing. fromBundle rebuilds
 * it from an incoming Bundle and throws an exception instead of returning partial arguments.
 */
package app.healthtest

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.uimodel.healthtest.HealthTestArguments
import java.io.Serializable

class HealthTestActivityArgs(
    val healthTestArguments: HealthTestArguments
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HealthTestActivityArgs {
            // The class loader is set before get so that the custom argument type can be
            // unmarshalled from the bundle.
            bundle.setClassLoader(HealthTestActivityArgs::class.java.classLoader)
            val healthTestArguments : HealthTestArguments?
            if (bundle.containsKey("healthTestArguments")) {
                // The check is on the declared class, so it gives the same answer on every call,
                // and a class implementing neither type ends in UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(HealthTestArguments::class.java) ||
                    Serializable::class.java.isAssignableFrom(HealthTestArguments::class.java)
                ) {
                    healthTestArguments = bundle.get("healthTestArguments") as HealthTestArguments?
                } else {
                    throw UnsupportedOperationException(HealthTestArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null counts as an error, just like a missing key
                // below, because there is no default value to fall back on.
                if (healthTestArguments == null) {
                    throw IllegalArgumentException(
                        "Argument \"healthTestArguments\" is marked as non-null but was passed a null value.") }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"healthTestArguments\" is missing and does not have an android:defaultValue")
            }
            return HealthTestActivityArgs(healthTestArguments)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HealthTestActivityArgs) return false
        if (healthTestArguments != other.healthTestArguments) return false
        return true
    }

    override fun hashCode(): Int =
        healthTestArguments.hashCode()

    override fun toString(): String =
        "HealthTestActivityArgs(healthTestArguments=$healthTestArguments)"
}
