/*
 * When the result screen is clicked, picks the next screen after a password change and sets it on
 * the view model's navigationEvent.
 */
package app.login.callbacks

import app.adapters.multi.ResultScreenFragment
import app.navigation2.ScreenType
import com.zalnerix.login.fragment.CreateNewPasswordFragment

class PostLoginNavigator(private val fragment: CreateNewPasswordFragment) : ResultScreenFragment.ClickListener {
    override fun onClick() {
        val viewModel = fragment.viewModel
        // Terms first, then the pending onboarding questionnaire, otherwise home
        if (!viewModel.settingsRepository.getMemberPreferences().terms.isAcceptedLOPD) {
            viewModel.navigationEvent.value = ScreenType.TERMS_CONDITION
        } else if (!viewModel.settingsRepository.getMemberPermission().isAnsweredOnBoarding &&
            viewModel.settingsRepository.getMemberPermission().isActiveOnBoarding) {
            // INDUCTION needs onboarding to be active and not yet answered: active with answered
            // false gives INDUCTION, while inactive onboarding gives HOME.
            viewModel.navigationEvent.value = ScreenType.INDUCTION
        } else {
            viewModel.navigationEvent.value = ScreenType.HOME
        }
    }
}
