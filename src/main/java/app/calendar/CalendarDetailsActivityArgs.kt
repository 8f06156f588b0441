/*
 * Bundle parsing for the calendar details screen builds an immutable CalendarDetailsActivityArgs
 * from navigation extras. fromBundle reads each key in turn: logType is mandatory, and the
 * session, exercise and two image URLs fall back to null when their keys are absent.
 */
package app.calendar

import android.os.Bundle
import android.os.Parcelable
import app.clicks.BundleUtils
import androidx.navigation.NavArgs
import com.zalnerix.common.entities.api.training.Exercise
import com.zalnerix.common.entities.api.training.Session
import java.io.Serializable

data class CalendarDetailsActivityArgs(
    val logType: Int,
    val session: Session?,
    val exercise: Exercise?,
    val urlImage: String?,
    val urlImageBackground: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CalendarDetailsActivityArgs {
            val __logType: Int
            // logType has no default, so a failed key check stops parsing with
            // IllegalArgumentException before any other key is read.
            if (!BundleUtils.hasBundleKey(bundle, "bundle", CalendarDetailsActivityArgs::class.java, "logType")) {
                throw IllegalArgumentException("Required argument \"logType\" is missing and does not have an android:defaultValue")
            } else {
                __logType = bundle.getInt("logType")
            }
            val __session: Session?
            if (bundle.containsKey("session")) {
                // The check is against the Session class itself, not the stored value, so for a
                // given Session type it passes or fails on every call; it throws even when the key
                // is present.
                if (Parcelable::class.java.isAssignableFrom(Session::class.java) || Serializable::class.java.isAssignableFrom(Session::class.java)) {
                    // A key stored with a null value yields a null session, the same as an absent
                    // key.
                    __session = bundle.get("session") as Session?
                } else {
                    throw UnsupportedOperationException(Session::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __session = null
            }
            val __exercise: Exercise?
            if (bundle.containsKey("exercise")) {
                // Same class-level check as for session, applied to Exercise.
                if (Parcelable::class.java.isAssignableFrom(Exercise::class.java) || Serializable::class.java.isAssignableFrom(Exercise::class.java)) {
                    __exercise = bundle.get("exercise") as Exercise?
                } else {
                    throw UnsupportedOperationException(Exercise::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __exercise = null
            }
            val __urlImage: String?
            if (bundle.containsKey("urlImage")) {
                // getString gives null when the key holds a non-String value, so a wrongly typed
                // extra reads as a missing URL.
                __urlImage = bundle.getString("urlImage")
            } else {
                __urlImage = null
            }
            val __urlImageBackground: String?
            if (bundle.containsKey("urlImageBackground")) {
                __urlImageBackground = bundle.getString("urlImageBackground")
            } else {
                __urlImageBackground = null
            }
            return CalendarDetailsActivityArgs(__logType, __session, __exercise, __urlImage, __urlImageBackground)
        }
    }
}
