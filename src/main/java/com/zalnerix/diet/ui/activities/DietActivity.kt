/*
 * Picks the first screen of the diet flow from the dietDay navigation argument. When requestLOPD
 * is set it opens the consent screen. Otherwise, when generateDiet is set, it opens the
 * generate-diet screen. Otherwise it opens the diet fragment with the day attached, and with no
 * day at all it opens the diet fragment bare. Each navigate call runs only while the current
 * destination is still blankFragment, so a back stack that has already moved on, for example after
 * recreation, gets no second copy.
 */
package com.zalnerix.diet.ui.activities

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.proyecto.sportlifeperu.R
import com.proyecto.sportlifeperu.R.id as ViewIds
import diet.DietActivityArgs

/**
 * Activity que sirve de holder para Diet Fragments.
 */
class DietActivity : BaseActivity() {

    /**
     * Holds the activity's navigation arguments, read from its intent extras, not a view model;
     * dietDay may be null.
     */
    val viewModel by navArgs<DietActivityArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_diet)
        val navController =
            (supportFragmentManager.findFragmentById(ViewIds.fragmentNavHost) as NavHostFragment).navController
        viewModel.dietDay?.let {
            when {
                // requestLOPD is checked before generateDiet, so a day with both flags goes to
                // consent first, and generateDiet is forwarded in the bundle for that screen.
                it.requestLOPD -> {
                    val args = Bundle().apply {
                        putBoolean("generateDiet", it.generateDiet)
                    }
                    if (navController.currentDestination?.id == ViewIds.blankFragment) navController.navigate(
                        ViewIds.action_to_diet_lopd_fragment, args
                    )
                }

                it.generateDiet -> if (navController.currentDestination?.id == ViewIds.blankFragment) navController.navigate(
                    ViewIds.action_to_generate_diet
                )

                else -> {
                    val args = Bundle().apply {
                        // The whole day is parcelled under "dietDay", the key DietFragment reads
                        // through its own navArgs.
                        putParcelable("dietDay", it)
                    }
                    if (navController.currentDestination?.id == ViewIds.blankFragment) navController.navigate(
                        ViewIds.action_to_dietFragment, args
                    )
                }
            }

        } ?: run {
            if (navController.currentDestination?.id == ViewIds.blankFragment) navController.navigate(
                ViewIds.action_to_dietFragment
            )
        }
    }
}
