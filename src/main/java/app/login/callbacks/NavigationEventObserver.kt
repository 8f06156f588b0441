/*
 * Reacts to values posted for the login screen. In mode 0 a ScreenType picks which navigation
 * action the LoginFragment's NavController takes; in any other mode the value is a message shown
 * as a long toast. Both paths first dismiss the fragment's loading dialog if it is set. Every
 * navigation checks the current destination first, so a value that arrives after the user has left
 * the login destination does nothing instead of making navigate throw.
 */
package app.login.callbacks

import android.widget.Toast
import androidx.lifecycle.Observer
import app.navigation2.ScreenType
import androidx.navigation.ActionOnlyNavDirections
import com.proyecto.sportlifeperu.R

// Mode 0 handles navigation events; any other mode shows the received message.
class NavigationEventObserver(private val fragment: LoginFragment, private val mode: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> {
                // A null value, or a ScreenType with no branch, reaches else and only dismisses
                // the dialog; a value that is not a ScreenType throws ClassCastException.
                val screen = value as ScreenType?
                fragment.loadingDialog?.dismiss()
                // Each navigation only happens when the current destination offers the action
                when (screen) {
                    ScreenType.CHANGE_PASSWORD -> {
                        val navController = fragment.navController
                        val action = ActionOnlyNavDirections(R.id.action_login_createNewPasswordFragment)
                        // getAction searches the current destination's actions; when it returns
                        // null, navigate would throw, so the event is skipped.
                        if (navController.currentDestination?.getAction(R.id.action_login_createNewPasswordFragment) != null) {
                            navController.navigate(action)
                        }
                    }

                    ScreenType.HOME -> {
                        val navController = fragment.navController
                        val action = ActionOnlyNavDirections(R.id.action_loginFragment_to_homeActivity)
                        if (navController.currentDestination?.getAction(R.id.action_loginFragment_to_homeActivity) != null) {
                            navController.navigate(action)
                        }
                        // finish runs even when the action was not available, so the hosting
                        // activity closes either way.
                        fragment.activity?.finish()
                    }

                    ScreenType.VERIFY_EMAIL -> {
                        val navController = fragment.navController
                        val action = ActionOnlyNavDirections(R.id.action_to_sign_up_verify_email)
                        if (navController.currentDestination?.getAction(R.id.action_to_sign_up_verify_email) != null) {
                            navController.navigate(action)
                        }
                    }

                    ScreenType.INDUCTION -> {
                        val navController = fragment.navController
                        val action = ActionOnlyNavDirections(R.id.action_login_inductionQuestionnaireFragment)
                        if (navController.currentDestination?.getAction(R.id.action_login_inductionQuestionnaireFragment) != null) {
                            navController.navigate(action)
                        }
                    }

                    ScreenType.SELECTOR_CENTER -> {
                        val navController = fragment.navController
                        val action = ActionOnlyNavDirections(R.id.action_login_selectorCenterFragment)
                        if (navController.currentDestination?.getAction(R.id.action_login_selectorCenterFragment) != null) {
                            navController.navigate(action)
                        }
                    }

                    ScreenType.TERMS_CONDITION -> {
                        val navController = fragment.navController
                        val action = ActionOnlyNavDirections(R.id.action_login_termsConditionsFragment)
                        if (navController.currentDestination?.getAction(R.id.action_login_termsConditionsFragment) != null) {
                            navController.navigate(action)
                        }
                    }

                    ScreenType.SELECTOR_ACCOUNT -> {
                        // When no duplicate accounts are loaded, the elvis branch shows a generic
                        // error toast instead of navigating.
                        fragment.loginViewModel.duplicateAccounts?.also {
                            val navController = fragment.navController
                            val action = AccountSelectorAction(it.toTypedArray())
                            // The id comes from the directions object itself, so the check and the
                            // navigate call always use the same action.
                            if (navController.currentDestination?.getAction(action.actionId) != null) {
                                navController.navigate(action)
                            }
                        } ?: Toast.makeText(fragment.requireContext(), R.string.txt_generic_error_message, Toast.LENGTH_SHORT).show()
                    }

                    else -> {}
                }
            }

            else -> {
                // In this mode the value must be a non-null String; null or any other type makes
                // the cast throw.
                val message = value as String
                fragment.loadingDialog?.dismiss()
                Toast.makeText(fragment.activity, message, Toast.LENGTH_LONG).show()
            }
        }
    }
}
