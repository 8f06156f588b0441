/*
 * Hosts a navigation graph and, on creation, sends the action and basic data it was launched with
 * on to the add or replace exercise screen. The layout must hold a NavHostFragment with id
 * fragmentNavHost, or the cast in onCreate throws.
 */
package com.zalnerix.training.trainingsession.activity

import app.training.AddOrReplaceExerciseActivityArgs
import app.navigation.ActionToAddReplaceExerciseFragment
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.sportlifeperu.R

/**
 * Activity para reemplazar / añadir ejercicio
 */
class AddOrReplaceExerciseActivity : BaseActivity() {

    /**
     * Read lazily from the launching intent's extras, so the first access, in onCreate, fails if
     * the required arguments are absent.
     */
    private val navArgs: AddOrReplaceExerciseActivityArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_or_replace_exercise)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        val navController = navHostFragment.navController
        val direction = ActionToAddReplaceExerciseFragment(
            navArgs.action,
            navArgs.basicData
        )
        // Solo navega si el destino actual define la acción
        if (navController.currentDestination?.getAction(direction.actionId) != null) {
            // navigate throws for an action the current destination does not know, for example
            // after recreation when the restored back stack already sits on a later destination;
            // the check skips navigation instead.
            navController.navigate(direction)
        }
    }
}
