package app.tasks

import android.Manifest
import androidx.fragment.app.Fragment

/** The permissions that the profile's Google Fit values need, asked from [fragment]. */
class FitnessDataPointCalculator(val fragment: Fragment) {
    val permissions = listOf(Manifest.permission.ACTIVITY_RECOGNITION)
}
