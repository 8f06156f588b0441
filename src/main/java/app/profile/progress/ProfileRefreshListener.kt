/*
 * Hands a FitPermissionDialog result back by having the fragment refill its health-app row icons
 * and titles.
 */
package app.profile.progress

import app.fit.FitPermissionDialog

class ProfileRefreshListener(val fragment: HealthProgressFragment) : FitPermissionDialog.FitResultListener {
        override fun onResult() {
            fragment.bindAppFitItems()
        }
    }
