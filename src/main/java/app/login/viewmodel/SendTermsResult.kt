/*
 * Sends the notification consent and the LOPD acceptance concurrently as child coroutines of the
 * given scope. It then saves the notification consent locally and publishes whether the LOPD
 * request succeeded. The class is a suspend function of a coroutine scope, and invoke passes that
 * scope on to execute.
 */
package app.login.viewmodel

import kotlin.coroutines.Continuation
import app.result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class SendTermsResult(
    private val viewModel: TermsConditionsViewModel,
    private val notificationsEnabled: Boolean,
    private val lopdAccepted: Boolean
) : suspend (CoroutineScope) -> Unit {
    /** The form in which the terms listener launches it; the completion is null. */
    constructor(viewModel: TermsConditionsViewModel, notificationsEnabled: Boolean, lopdAccepted: Boolean,
                @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, notificationsEnabled, lopdAccepted)

    override suspend fun invoke(scope: CoroutineScope) = execute(scope)

    suspend fun execute(scope: CoroutineScope) {
        // Both async calls start before either is awaited, so the two requests run at the same
        // time; a failure in a child also affects the shared scope.
        val resultCheckNotifications = scope.async {
            CheckNotificationsRequest(viewModel, notificationsEnabled).execute()
        }
        val resultLopd = scope.async {
            AcceptLopdRequest(viewModel, lopdAccepted).execute()
        }
        val success: Boolean
        // The consent is only awaited when notifications were enabled; otherwise it is stored as false
        val checkNotifications = notificationsEnabled && resultCheckNotifications.await() is Result.Success
        // The local consent is written before the LOPD result is awaited, so it is stored whatever
        // that request returns.
        viewModel.notificationRepository.settingsPreferences.saveMemberPreferenceNotificationConsent(checkNotifications)
        success = resultLopd.await() is Result.Success
        // Only the LOPD outcome decides success; the notification request's result does not change
        // it.
        viewModel.success.value = success
    }

    /**
     * Forwards the chosen notification flag to the repository; the request runs even when the flag
     * is false.
     */
    class CheckNotificationsRequest(
        private val viewModel: TermsConditionsViewModel,
        private val notificationsEnabled: Boolean
    ) {
        suspend fun execute(): Result<Unit> {
            return viewModel.notificationRepository.updateNotificationConsent(notificationsEnabled)
        }
    }

    /**
     * Sends the LOPD acceptance flag through the repository.
     */
    class AcceptLopdRequest(
        private val viewModel: TermsConditionsViewModel,
        private val lopdAccepted: Boolean
    ) {
        suspend fun execute(): Result<Unit> {
            return viewModel.acceptLopdRepository.sendAcceptLopd(lopdAccepted)
        }
    }
}

