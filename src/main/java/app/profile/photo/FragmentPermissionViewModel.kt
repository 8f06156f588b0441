/*
 * Builds two helpers from the given fragment and asks that fragment for the fitness permissions;
 * nothing in this class posts to permissionGranted.
 */
package app.profile.photo

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.tasks.CacheCleaner
import app.tasks.FitnessDataPointCalculator
import app.tasks.SingleLiveEvent

class FragmentPermissionViewModel(
    val fragment: Fragment
) : ViewModel() {
    val permissionHelper = FitnessDataPointCalculator(fragment)
    val fitHelper = CacheCleaner(fragment)
    val permissionGranted = SingleLiveEvent<Boolean>()

    /**
     * The answer arrives in the fragment's onRequestPermissionsResult with the same request code,
     * so the receiving side must match that code.
     */
    fun requestPermissions() {
        // 12123 is the request code used for the fitness permissions
        permissionHelper.fragment.requestPermissions(permissionHelper.permissions.toTypedArray(), 12123)
    }
}
