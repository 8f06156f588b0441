/*
 * Seven named onboarding steps, declared from LOGIN to HOME.
 */
package app.onboarding

enum class OnboardingStep {
    LOGIN, SELECT_CENTER, PASSWORD, TERMS_CONDITIONS, INDUCTION, VERIFY_EMAIl, HOME
}
