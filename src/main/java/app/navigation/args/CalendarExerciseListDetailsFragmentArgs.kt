/*
 * Rebuilds the exercise list details screen's arguments from a Bundle: a required non-null Session
 * and two image URLs whose keys must exist but whose values may be null. fromBundle checks the
 * keys in order and throws IllegalArgumentException at the first missing one, so callers get all
 * three values or an exception, never a half-filled object. The keys are the same ones
 * NavToCalendarSessionDetails writes.
 */
package app.navigation.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class CalendarExerciseListDetailsFragmentArgs(
    val session: Session,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarExerciseListDetailsFragmentArgs {
            // Setting the class loader before any read lets the Bundle unparcel Session with the
            // app's own classes. Without it, reading a Parcelable value can fail because the class
            // is not found.
            bundle.setClassLoader(CalendarExerciseListDetailsFragmentArgs::class.java.classLoader)
            val __session : Session?
            if (bundle.containsKey("session")) {
                if (Parcelable::class.java.isAssignableFrom(Session::class.java) ||
                        Serializable::class.java.isAssignableFrom(Session::class.java)) {
                    // bundle.get returns whatever object is stored under the key. If a different
                    // type was put under "session", the cast throws ClassCastException.
                    __session = bundle.get("session") as Session?
                } else {
                    throw UnsupportedOperationException(Session::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected separately from a missing key,
                // because the session property is non-nullable.
                if (__session == null) {
                    throw IllegalArgumentException("Argument \"session\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"session\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __urlImage : String?
            if (bundle.containsKey("urlImage")) {
                // Here only the key has to be present. A stored null yields a null urlImage
                // without error, unlike session.
                __urlImage = bundle.getString("urlImage")
            } else {
                throw IllegalArgumentException("Required argument \"urlImage\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __urlImageBackground : String?
            if (bundle.containsKey("urlImageBackground")) {
                __urlImageBackground = bundle.getString("urlImageBackground")
            } else {
                throw IllegalArgumentException("Required argument \"urlImageBackground\" is " +
                        "missing and does not have an android:defaultValue")
            }
            return CalendarExerciseListDetailsFragmentArgs(__session, __urlImage, __urlImageBackground)
        }
    }
}
