/*
 * Rebuilds the onboarding task list arguments from a Bundle built by ActionToBraveVanList. The key
 * must be present, but its value may be null and is then kept as null.
 */
package app.induction

import android.os.Bundle
import com.zalnerix.common.entities.api.onboarding.OnBoardingTask
import androidx.navigation.NavArgs

@SuppressWarnings("unchecked")
data class BraveVanListFragmentArgs(
        val onBoardingTaskList: Array<OnBoardingTask>?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BraveVanListFragmentArgs {
            // Sets the class loader so the app's Parcelable task objects can be unmarshalled from
            // the Bundle.
            bundle.classLoader = BraveVanListFragmentArgs::class.java.classLoader
            val __onBoardingTasks: Array<OnBoardingTask>?
            if (bundle.containsKey("onBoardingTaskList")) {
                val onBoardingTaskList =
                        bundle.getParcelableArray("onBoardingTaskList")?.map {
                            it as OnBoardingTask
                        }
                // A null array stays null and an empty array stays empty.
                __onBoardingTasks = onBoardingTaskList?.toTypedArray()
            } else {
                // A missing key fails, unlike a key present with a null value.
                throw IllegalArgumentException("Required argument \"onBoardingTaskList\" is missing and does not have an android:defaultValue")
            }
            return BraveVanListFragmentArgs(__onBoardingTasks)
        }
    }

}
