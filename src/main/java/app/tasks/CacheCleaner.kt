/*
 * Holds a fragment only for the Google Fit members; the shared instance has none and is used only
 * to clear the cache. The Fit reads build a day window with dayOf and report through a listener,
 * turning anything the call throws into onError. Permissions are requested with
 * REQUEST_FIT_PERMISSIONS and fitnessOptions, so the result has to be matched against that code.
 */
package app.tasks

import android.content.Context
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Clears what the app keeps on the device for the member: its cache folder, at sign-off and when the member unlinks
 * Google Fit. The Google Fit members that the profile and settings screens call come with those screens.
 */
class CacheCleaner() {
    /**
     * Null on the no-argument and shared instances, where getAccount and requestPermissions throw
     * at fragment!!.
     */
    private var fragment: Fragment? = null

    /** For the Google Fit members, asked from [fragment]'s screen. */
    constructor(fragment: Fragment) : this() {
        this.fragment = fragment
    }

    fun clearCache(context: Context) {
        // Deletes each entry inside the cache folder but keeps the folder itself. listFiles gives
        // null when the folder can't be listed, and then nothing is deleted. A deletion that fails
        // is not reported.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** The Google account signed in on this device, if any. */
    fun getAccount(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(fragment!!.requireContext())

    fun getGoogleAccount(): GoogleSignInAccount? = getAccount()

    /** Asks the member to grant the Fit permissions to the app. */
    fun requestPermissions() = GoogleSignIn.requestPermissions(fragment!!, REQUEST_FIT_PERMISSIONS, getAccount(), fitnessOptions)

    companion object {
        // The request code under which the permission result returns to the fragment.
        const val REQUEST_FIT_PERMISSIONS = 1001

        /** The Fit data that the profile reads: steps, active time, distance, heart rate and calories. */
        @JvmStatic
        val fitnessOptions = FitnessOptions(listOf(DataType.TYPE_STEP_COUNT_DELTA, DataType.TYPE_MOVE_MINUTES,
            DataType.TYPE_DISTANCE_DELTA, DataType.TYPE_HEART_RATE_BPM, DataType.TYPE_CALORIES_EXPENDED))

        /** The day of [date] so far, from its midnight, in milliseconds. */
        private fun dayOf(date: Date): Pair<Long, Long> {
            val start = Calendar.getInstance().apply {
                time = date; set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            // For 14:30:00.000 on some day, start is 00:00:00.000 that day and end is
            // 14:30:00.001, so the moment of date itself lies inside the window.
            return start.timeInMillis to date.time + 1
        }

        /** Reads the Fit points of the day of [date] for [listener]. */
        @JvmStatic
        fun readFitData(context: Context, date: Date, listener: AuthHandler) {
            val (start, end) = dayOf(date)
            // If onSuccess itself throws, onError is called as well.
            try {
                listener.onSuccess(Fitness.getHistoryClient(context).readData(start, end, TimeUnit.MILLISECONDS))
            } catch (e: Exception) {
                listener.onError(e)
            }
        }

        /** Reads the Fit sessions of the day of [date] for [listener]. */
        @JvmStatic
        fun readFitValue(context: Context, date: Date, listener: ApiCallback) {
            val (start, end) = dayOf(date)
            try {
                listener.onSuccess(Fitness.getSessionsClient(context).readSession(start, end, TimeUnit.MILLISECONDS))
            } catch (e: Exception) {
                listener.onError(e)
            }
        }

        // The shared instance without a fragment that signOut and deleteCache both use; it
        // supports only clearCache.
        @JvmField
        val instance = CacheCleaner()

        /** Unlinks Google Fit on this device: what the app kept for the member goes. */
        @JvmStatic
        fun signOut(context: Context) = instance.clearCache(context)

        @JvmStatic
        fun deleteCache(context: Context) = instance.clearCache(context)
    }
}
