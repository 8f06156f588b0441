/*
 * Hosts a navigation graph and, on creation, navigates to the booking detail when the arguments
 * carry a booking action, otherwise to the task list. The arguments are read lazily, so a
 * malformed intent fails inside onCreate's try block; that failure goes to Crashlytics and closes
 * the activity.
 */
package com.zalnerix.bravevan.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import base.BaseActivity
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.home.HomeActivity
import app.induction.ActionToBookingDetail
import app.induction.ActionToBraveVanList
import bravevan.BraveVanActivityArgs

/**
 * Provides container for [BraveVanListFragment]
 */
class BraveVanActivity : BaseActivity() {
    private val viewModel: BraveVanActivityArgs by navArgs()
    private lateinit var navController: NavController

    override fun onBackPressed() {
        // When this flag is true, back opens HomeActivity and finishes this one so it is not left
        // beneath; any other value uses the default back behaviour.
        when (viewModel.inductionConfigData.openHomeActivity) {
            true -> {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_induction_assistant)

        navController = (supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController

        try {
            viewModel.inductionConfigData.bookingAction?.let { action ->
                val navigateAction = ActionToBookingDetail(action)
                // Navigating only when the current destination defines this action avoids the
                // IllegalArgumentException that navigate throws for an action it cannot reach.
                if (navController.currentDestination?.getAction(navigateAction.actionId) !=
                    null) {
                    navController.navigate(navigateAction)
                }
            } ?: let {
                // Reached only when bookingAction is null, because the let block above ends in an
                // if and yields Unit; a null task list is passed on as a null array.
                val navigateAction =
                    ActionToBraveVanList(viewModel.inductionConfigData.onBookingActionList?.toTypedArray())
                if (navController.currentDestination?.getAction(R.id.action_to_induction_assistant_list) !=
                    null) {
                    navController.navigate(navigateAction)
                }
            }
        } catch (ex: IllegalStateException) {
            val report = mapOf(
                "intent_extras_is_null" to (intent.extras == null).toString(),
                "intent_action" to "${intent.action}"
            )
            val crashlytics = FirebaseCrashlytics.getInstance()
            val customKeys = CustomKeysAndValues.Builder()
            for ((key, value) in report) {
                customKeys.putString(key, value)
            }
            // Keys are set before recordException so they attach to this non-fatal report, which
            // records whether the intent had extras and what its action was.
            crashlytics.setCustomKeys(customKeys.build())
            crashlytics.recordException(ex)
            finish()
        }
    }
}
