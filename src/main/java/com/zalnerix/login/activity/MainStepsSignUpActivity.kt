/*
 * Hosts the sign-up steps. It inflates a layout that holds a navigation host, then moves the host
 * from its current destination to the gender step. The registration data and centre token that
 * arrived as this activity's arguments are passed on in that move.
 */
package com.zalnerix.login.activity

import android.os.Bundle
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.proyecto.sportlifeperu.R
import signup.MainStepsSignUpActivityArgs
import base.BaseActivity
import app.login.callbacks.StepsBlankToGenderAction

class MainStepsSignUpActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent's extras, and first accessed in onCreate.
     */
    private val args by navArgs<MainStepsSignUpActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_steps_sign_up)
        // Looked up only after setContentView, because the host fragment exists only once the
        // layout is inflated.
        val navController = findNavController(R.id.fragment_nav_host_sign_up)
        val directions = StepsBlankToGenderAction(
            args.registerData,
            args.centerToken
        )
        // Navigate only when the action is reachable from the current destination
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }
}
