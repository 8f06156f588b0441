/*
 * Hosts a single health or fitness test. On creation it reads the test type from the navigation
 * arguments, logs an analytics event for most types, and navigates the NavHostFragment to the
 * matching test screen, passing the title from getTestName. It then seeds the view model's
 * loadingLiveData from a stored per-test preference, and the snackbar observer acts on that value;
 * hideSnackbar slides the snackbar back down. A not-exported broadcast receiver, registered at the
 * end of onCreate, finishes the activity on a sign-off action, and onDestroy removes both the
 * observer and that receiver. All navigation goes through safeNavigate, which skips any direction
 * whose action the current destination does not define.
 */
package com.zalnerix.healthtest.ui.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import app.dispatch.CallbackDispatcher
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navArgs
import app.healthtest.HealthTestActivityArgs
import base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.proyecto.sportlifeperu.R
import com.zalnerix.common.entities.uimodel.profile.ProgressProfileOptionsType
import app.nav.fitnesstests.NavToBloodPressureTest
import app.nav.fitnesstests.NavToCooperTest
import app.nav.fitnesstests.NavToFlexibilityTest
import app.nav.fitnesstests.NavToMeasurementsTest
import app.nav.fitnesstests.NavToMicrofitTest
import app.nav.fitnesstests.NavToNutritionalAnalysisTest
import app.nav.fitnesstests.NavToParqTest
import app.nav.fitnesstests.NavToRockportTest
import app.nav.fitnesstests.NavToStrengthTest
import app.nav.fitnesstests.NavToTracingTest
import app.nav.fitnesstests.NavToVO2Test
import app.nav.fitnesstests.NavToWeighingHistory
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.healthtest.viewmodel.HealthTestStatusViewModel
import extensions.registerNotExported

class HealthTestActivity :BaseActivity() {
    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Assigned in onCreate from the layout's nav host; every navigation call reads it, so touching
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    /**
     * Resolved through Koin on first access; this activity only uses its loadingLiveData and its
     * healthTestRepository.
     */
    val activityViewModel: HealthTestStatusViewModel by viewModel()
    /**
     * Read lazily from the launching intent's extras; healthTestArguments supplies typeHealthTest,
     * which picks the screen, and the optional nameTest used as the title.
     */
    val testViewModel: HealthTestActivityArgs by navArgs()

    /**
     * True fills the info snackbar for the test, binds its buttons and slides it up; false leaves it
     * as it is (its buttons hide it). The same LiveData drives both the loading state and the info message.
     */
    private val snackbarVisibilityObserver: Observer<Boolean?> = CallbackDispatcher(this)

    /**
     * Plain delegation to findViewById, so each call searches the view tree again and nothing is
     * kept between calls.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_health_test)
        // The cast requires R.id.fragmentNavHost in activity_health_test to be a NavHostFragment;
        // the controller must be stored here before the navigation below reads it through
        // getNavController.
        navController = (supportFragmentManager.findFragmentById(R.id.fragmentNavHost) as NavHostFragment).navController

        // Snackbar Observer
        activityViewModel.loadingLiveData.observe(this, snackbarVisibilityObserver)

        // Evaluar prueba a realizar y navegar
        when (testViewModel.healthTestArguments.typeHealthTest) {
            // Every branch except FQ_SCORE takes the same two steps: log a fixed analytics event
            // with no parameters, then navigate with that test's directions class, built with
            // getTestName so the destination receives the title. Because safeNavigate checks the
            // destination that is current at this point, the matching action must be defined there
            // or nothing opens.
            ProgressProfileOptionsType.WEIGING_HISTORY -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_AnalisisCorpora", null)
                getNavController().safeNavigate(
                    NavToWeighingHistory(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.PARQ -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Parq", null)
                getNavController().safeNavigate(
                    NavToParqTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.TRACING -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthSreen_Monitoring", null)
                getNavController().safeNavigate(
                    NavToTracingTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_NutritionAnalysis", null)
                getNavController().safeNavigate(
                    NavToNutritionalAnalysisTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.MICROFIT_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Microfit", null)
                getNavController().safeNavigate(
                    NavToMicrofitTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.MEASUREMENTS -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_measurement", null)
                getNavController().safeNavigate(
                    NavToMeasurementsTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.ROCKPORT_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_RockPort", null)
                getNavController().safeNavigate(
                    NavToRockportTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.COOPER_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_CooperTest", null)
                getNavController().safeNavigate(
                    NavToCooperTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.FLEXIBILITY_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Flexibility", null)
                getNavController().safeNavigate(
                    NavToFlexibilityTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.VO2_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_TestVO2", null)
                getNavController().safeNavigate(
                    NavToVO2Test(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.STRENGTH_TEST -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_Strength", null)
                getNavController().safeNavigate(
                    NavToStrengthTest(
                        getTestName()
                    )
                )
            }
            ProgressProfileOptionsType.BLOOD_PRESSURE -> {
                FirebaseAnalytics.getInstance(this)
                    .logEvent("Evnt_Btn_HealthScreen_BoodPressure", null)
                getNavController().safeNavigate(
                    NavToBloodPressureTest(
                        getTestName()
                    )
                )
            }
            // Unlike the other branches, this one logs no event and navigates by bare action id
            // through ActionOnlyNavDirections, so no title argument is passed.
            ProgressProfileOptionsType.FQ_SCORE -> {
                getNavController().safeNavigate(
                    ActionOnlyNavDirections(R.id.nav_to_fit_quest)
                )
            }
        }

        // Mostrar u ocultar el mensaje informativo según la prueba a realizar
        when (testViewModel.healthTestArguments.typeHealthTest) {
            // Only the eight types below push a value; WEIGING_HISTORY, PARQ, TRACING,
            // NUTRITIONAL_ANALYSIS and MICROFIT_TEST fall into the empty else and leave
            // loadingLiveData as the view model holds it. Each preference defaults to true, so a
            // key that was never written shows the message: for MEASUREMENTS with no stored
            // showMeasurementsKey, getBoolean returns true and the observer gets true. The
            // observer is bound to this activity's lifecycle, so it receives the value once the
            // activity has started, not during onCreate.
            ProgressProfileOptionsType.MEASUREMENTS -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository
                    .getInfoMessagePreferences().prefs
                    .getBoolean(
                        activityViewModel.healthTestRepository
                            .getInfoMessagePreferences().showMeasurementsKey
                        , true
                    )
            )
            ProgressProfileOptionsType.FLEXIBILITY_TEST -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showFlexibilityKey,
                    true
                )
            )
            ProgressProfileOptionsType.COOPER_TEST -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showCooperKey,
                    true
                )
            )
            ProgressProfileOptionsType.ROCKPORT_TEST -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showRockportKey,
                    true
                )
            )
            ProgressProfileOptionsType.VO2_TEST -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showVo2Key,
                    true
                )
            )
            ProgressProfileOptionsType.STRENGTH_TEST -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showStrengthKey,
                    true
                )
            )
            ProgressProfileOptionsType.BLOOD_PRESSURE -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showBloodPressureKey,
                    true
                )
            )
            // FQ_SCORE reads showBelriMexKey rather than a key named after the test, and its value
            // follows the same snackbar path as the others.
            ProgressProfileOptionsType.FQ_SCORE -> activityViewModel.loadingLiveData.setValue(
                activityViewModel.healthTestRepository.getInfoMessagePreferences().prefs.getBoolean(
                    activityViewModel.healthTestRepository.getInfoMessagePreferences().showBelriMexKey,
                    true
                )
            )
            else -> {
            }
        }
        // Registro signOff
        registerNotExported(signOffReceiver, IntentFilter("com.Zaltalin.TgApp.SIGN_OFF"))
    }

    /**
     * Undoes what onCreate set up: the observer added to loadingLiveData and the receiver
     * registered at its end. unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered, so onCreate must reach its register call before the activity can be
     * destroyed.
     */
    override fun onDestroy() {
        activityViewModel.loadingLiveData.removeObserver(snackbarVisibilityObserver)
        unregisterReceiver(signOffReceiver)
        super.onDestroy()
    }

    override fun onSaveInstanceState(oldInstanceState: Bundle) {
        super.onSaveInstanceState(oldInstanceState)
        // Runs after super has written the framework's state and then empties the bundle, so
        // nothing saved is restored. After recreation, savedInstanceState carries no fragment or
        // navigation state, and onCreate navigates again from scratch.
        oldInstanceState.clear()
    }

    /**
     * Created by a property initializer, so it already exists when onCreate registers it.
     * onReceive checks the action again against the same string as the filter; a null intent or
     * any other action is ignored, and a match finishes only this activity.
     */
    private val signOffReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                if (intent.action == "com.Zaltalin.TgApp.SIGN_OFF") {
                    this@HealthTestActivity.finish()
                }
            }
        }
    }

    /**
     * Callable from outside the activity. It starts anim_bottom_down on the snackbar view and then
     * sets the view GONE, which also removes it from the layout.
     */
    fun hideSnackbar() {
        findViewById<View>(R.id.snackbar_health_test).startAnimation(
            AnimationUtils.loadAnimation(findViewById<View>(R.id.snackbar_health_test).context, R.anim.anim_bottom_down)
        )
        findViewById<View>(R.id.snackbar_health_test).visibility = View.GONE
    }

    /**
     * Exposes the lateinit controller, so it is valid only after onCreate has assigned it.
     */
    fun getNavController() = navController
    fun getTestName() :String {
        // A non-null nameTest from the arguments takes precedence, and a title is picked by test
        // type only when it is null. For example, nameTest "5K" returns "5K", while null with
        // COOPER_TEST returns the txt_cooper_title string.
        return if (testViewModel.healthTestArguments.nameTest == null) {
            // Used as an expression with no else, so this when must cover every value of
            // ProgressProfileOptionsType; adding a value means adding a branch here before the
            // file compiles.
            when (testViewModel.healthTestArguments.typeHealthTest) {
                ProgressProfileOptionsType.WEIGING_HISTORY -> getString(R.string.txt_weiging_history_title)
                ProgressProfileOptionsType.PARQ -> getString(R.string.txt_parq_test_title)
                ProgressProfileOptionsType.TRACING -> getString(R.string.txt_tracing_test_title)
                ProgressProfileOptionsType.NUTRITIONAL_ANALYSIS -> getString(R.string.txt_nutritional_analysis_title)
                ProgressProfileOptionsType.MICROFIT_TEST -> getString(R.string.txt_microfit_title)
                ProgressProfileOptionsType.MEASUREMENTS -> getString(R.string.txt_measurements_title)
                ProgressProfileOptionsType.ROCKPORT_TEST -> getString(R.string.txt_rockport_title)
                ProgressProfileOptionsType.COOPER_TEST -> getString(R.string.txt_cooper_title)
                ProgressProfileOptionsType.FLEXIBILITY_TEST -> getString(R.string.txt_flexibility_title)
                ProgressProfileOptionsType.VO2_TEST -> getString(R.string.txt_vO2_title)
                ProgressProfileOptionsType.STRENGTH_TEST -> getString(R.string.txt_strength_title)
                ProgressProfileOptionsType.BLOOD_PRESSURE -> getString(R.string.txt_blood_pressure_title)
                ProgressProfileOptionsType.FQ_SCORE -> getString(R.string.txt_fit_score_title)
            }
        }
        else testViewModel.healthTestArguments.nameTest!!
    }

}

// Navegar solo si el destino actual conoce la acción
private fun NavController.safeNavigate(direction: NavDirections) {
    // Navigates only when the current destination defines an action with this id. With no current
    // destination or no such action, the call returns without navigating or throwing, so a missing
    // action in the graph shows up only as the screen not opening.
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
