/*
 * Observes values for the launch fragment, and the mode fixed at construction decides how they are
 * handled. In mode 0 each value is an onboarding step. Its position in STEPS picks one navigation
 * action, which runs only if the current destination declares it, and the home step also finishes
 * the hosting activity. In any other mode the value is a message, shown in a long Toast before a
 * guarded navigation to login. If the fragment's navController is unset, every branch that handles
 * a value throws.
 */
package launch;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.onboarding.OnboardingStep;

import com.proyecto.sportlifeperu.R;
import com.zalnerix.launch.ui.fragments.LaunchFragment;

/**
 * Observer for the launch screen: mode 0 navigates on onboarding steps,
 * any other mode shows an error message and goes to login.
 */
public final class LaunchStateObserver implements Observer {
    /**
     * Set at construction and never changed. 0 selects step handling, and any other value selects
     * message handling.
     */
    public final int mode;
    /**
     * Provides navController and the activity. navController is read again on each change, not
     * cached.
     */
    public final LaunchFragment fragment;
    /** The steps in the order of the branches below (1 = verify e-mail ... 7 = select a centre). */
    private static final java.util.List<OnboardingStep> STEPS = java.util.Arrays.asList(OnboardingStep.VERIFY_EMAIl,
            OnboardingStep.LOGIN, OnboardingStep.PASSWORD, OnboardingStep.TERMS_CONDITIONS, OnboardingStep.INDUCTION,
            OnboardingStep.HOME, OnboardingStep.SELECT_CENTER);

    /**
     * The value is cast according to mode, so a value of the wrong type for the mode fails with
     * ClassCastException.
     */
    @Override
    public final void onChanged(Object t) {
        if (mode == 0) {
            OnboardingStep onboardingStep2 = (OnboardingStep) t;
            // A null step gives -1, and a step missing from STEPS gives 0. Neither matches a
            // branch, so nothing happens. For example, LOGIN is at index 1, which gives case 2.
            int stepCase = onboardingStep2 == null
                    ? -1
                    : STEPS.indexOf(onboardingStep2) + 1;
            if (stepCase == 1) {
                NavController navController = fragment.navController;
                if (navController != null) {

                    // getAction is checked on the current destination before navigate is called.
                    // If there is no destination, or it lacks this action, navigation is skipped.
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_to_sign_up_verify_email);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null
                            ? currentDestination.getAction(R.id.action_to_sign_up_verify_email)
                            : null) != null) {
                        navController.navigate(directions);
                    }
                } else {
                    // The Kotlin helper always throws, so the throw null after it is never
                    // reached.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else if (stepCase == 2) {
                NavController navController = fragment.navController;
                if (navController != null) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_launchFragment_to_login);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null ? currentDestination.getAction(R.id.action_launchFragment_to_login) : null) != null) {
                        navController.navigate(directions);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else if (stepCase == 3) {
                NavController navController = fragment.navController;
                if (navController != null) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_launchFragment_to_create_new_password_graph);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null
                            ? currentDestination.getAction(R.id.action_launchFragment_to_create_new_password_graph)
                            : null) != null) {
                        navController.navigate(directions);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else if (stepCase == 4) {
                NavController navController = fragment.navController;
                if (navController != null) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_launchFragment_to_terms_conditions_graph);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null
                            ? currentDestination.getAction(R.id.action_launchFragment_to_terms_conditions_graph)
                            : null) != null) {
                        navController.navigate(directions);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else if (stepCase == 5) {
                NavController navController = fragment.navController;
                if (navController != null) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_launchFragment_to_induction_graph);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null ? currentDestination.getAction(R.id.action_launchFragment_to_induction_graph) : null) != null) {
                        navController.navigate(directions);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else if (stepCase == 6) {
                NavController navController = fragment.navController;
                if (navController != null) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_launchFragment_to_homeActivity);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null
                            ? currentDestination.getAction(R.id.action_launchFragment_to_homeActivity)
                            : null) != null) {
                        navController.navigate(directions);
                    }
                    // The activity is finished even when the action was missing and no navigation
                    // happened. A null activity is skipped.
                    Activity activity = this.fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else if (stepCase == 7) {
                NavController navController = fragment.navController;
                if (navController != null) {
                    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_launchFragment_to_select_center_graph);
                    NavDestination currentDestination = navController.getCurrentDestination();
                    if ((currentDestination != null
                            ? currentDestination.getAction(R.id.action_launchFragment_to_select_center_graph)
                            : null) != null) {
                        navController.navigate(directions);
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
        } else {
            // The value is cast to String and shown with Toast.LENGTH_LONG, using the fragment's
            // activity as the context.
            String message = (String) t;
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
            // The Toast is already shown before this check, so the message appears even if the
            // next step throws.
            NavController navController = fragment.navController;
            if (navController == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            // This path navigates only when the current destination declares the login action.
            NavDestination currentDestination = navController.getCurrentDestination();
            if (currentDestination != null && currentDestination.getAction(R.id.action_launchFragment_to_login) != null) {
                navController.navigate(new ActionOnlyNavDirections(R.id.action_launchFragment_to_login));
            }
        }
    }

    /**
     * Stores both arguments without checking them. mode decides how onChanged reads its value.
     */
    public LaunchStateObserver(LaunchFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
}
